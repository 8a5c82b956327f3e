package app.http;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Response cache that can be flushed and closed.
 */
public final class ResponseCache extends Object implements Closeable, Flushable {

  /**
   * Both methods have empty bodies, so repeated calls have no effect.
   */
  public void flush() {
  }

  public void close() {
  }
}
