package app.http;

import java.io.IOException;

import app.http.d0_2;

/**
 * Receives the outcome of a {@link Call}.
 */
public interface Callback {
  /**
   * Called when the request failed.
   */
  void onFailure(Call call, IOException e);

  /**
   * Called when a response was received.
   */
  void onResponse(Call call, d0_2 response) throws IOException;
}
