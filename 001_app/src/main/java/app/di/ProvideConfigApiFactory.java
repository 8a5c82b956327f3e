package app.di;

import android.content.Context;

import app.api.ConfigApi;

public final class ProvideConfigApiFactory implements q7.d_2 {
  /**
   * Callers receive a ConfigApi built by one NetworkModule call with the context.
   */
  public static ConfigApi provide(NetworkModule instance, Context context) {
    return q7.c_2.c(instance.provideSystemApi(context));
  }
}
