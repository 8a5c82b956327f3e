package app.di;

import android.content.Context;

import app.api.ImApi;

public final class ProvideImApiFactory implements q7.d_2 {
  /**
   * Callers receive an ImApi built by the single NetworkModule call below.
   */
  public static ImApi provide(NetworkModule instance, Context context) {
    return q7.c_2.c(instance.provideChildApi(context));
  }
}
