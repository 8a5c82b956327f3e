package app.di;

import android.content.Context;

import app.moments.data.MomentApi;

public final class ProvideMomentApiFactory implements q7.d_2 {
  /**
   * Callers receive a MomentApi built by one NetworkModule call with the context.
   */
  public static MomentApi provide(NetworkModule instance,
      Context context) {
    return q7.c_2.c(instance.provideUploadApi(context));
  }
}
