package app.http;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Observes and may modify requests going out and the responses coming back in.
 */
public interface Interceptor {

  /**
   * The response returned here is what the caller gets back; any IOException propagates.
   */
  Response intercept(Chain chain) throws IOException;

  /**
   * The chain handed to an interceptor; it gives access to the request, the connection and the call, and passes the
   * request on.
   */
  interface Chain {
    Request request();

    /**
     * May be given a request other than chain.request(), for example a modified copy.
     */
    Response proceed(Request request) throws IOException;

    /**
     * Returns the connection the request will be executed on.
     */
    Connection connection();

    Call call();
  }
}
