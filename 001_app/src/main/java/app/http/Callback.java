package app.http;

import java.io.IOException;

import okhttp3.Response;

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
  void onResponse(Call call, Response response) throws IOException;
}
