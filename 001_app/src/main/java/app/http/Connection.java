package app.http;

import app.http.a0_2;

/**
 * A connection over which requests are executed.
 */
public interface Connection {

  /**
   * The route of this connection, typed as a0_2.
   */
  a0_2 route();
}
