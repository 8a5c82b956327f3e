package app.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * execute returns the response or throws IOException; enqueue delivers the outcome through
 * Callback.
 */
public interface Call extends Cloneable {

  /**
   * Returns the request of this call.
   */
  Request request();

  /**
   * Runs the request and returns its response.
   *
   * @throws IOException if the request could not be executed.
   */
  Response execute() throws IOException;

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
    Call newCall(Request request);
  }
}
