package app.di;

import android.content.Context;

import app.api.ChildApi;

public final class ProvideChildApiFactory implements q7.d_2 {
  /**
   * Callers receive a ChildApi, whatever name the NetworkModule method called here carries.
   */
  public static ChildApi provide(NetworkModule instance, Context context) {
    return q7.c_2.c(instance.provideOrderApi(context));
  }
}
