package app.http;

import java.io.IOException;

import app.http.b0_2;
import app.http.d0_2;

/**
 * Observes and may modify requests going out and the responses coming back in.
 */
public interface Interceptor {

  /**
   * The response returned here is what the caller gets back; any IOException propagates.
   */
  d0_2 intercept(Chain chain) throws IOException;

  /**
   * The chain handed to an interceptor; it gives access to the request, the connection and the call, and passes the
   * request on.
   */
  interface Chain {
    b0_2 request();

    /**
     * May be given a request other than chain.request(), for example a modified copy.
     */
    d0_2 proceed(b0_2 request) throws IOException;

    /**
     * Returns the connection the request will be executed on.
     */
    Connection connection();

    Call call();
  }
}
