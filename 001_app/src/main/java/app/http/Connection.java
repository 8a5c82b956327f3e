package app.http;

import okhttp3.Route;

/**
 * A connection over which requests are executed.
 */
public interface Connection {

  /**
   * The route of this connection, typed as Route.
   */
  Route route();
}
