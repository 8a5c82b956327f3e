package app.http;

import java.io.IOException;

import app.http.b0_2;
import app.http.d0_2;

/**
 * execute returns the response or throws IOException; enqueue delivers the outcome through
 * Callback.
 */
public interface Call extends Cloneable {

  /**
   * Returns the request of this call.
   */
  b0_2 request();

  /**
   * Runs the request and returns its response.
   *
   * @throws IOException if the request could not be executed.
   */
  d0_2 execute() throws IOException;

  /**
   * Schedules the request; the result is reported to the given callback.
   */
  void enqueue(Callback responseCallback);

  /**
   * Cancels the request, if possible.
   */
  void cancel();

  /**
   * Returns true if this call has been executed.
   */
  boolean isExecuted();

  interface Factory {
    /**
     * Returns a new call for the given request.
     */
    Call newCall(b0_2 request);
  }
}
