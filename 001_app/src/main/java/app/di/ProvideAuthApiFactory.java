package app.di;

import android.content.Context;

import app.api.AuthApi;

public final class ProvideAuthApiFactory implements q7.d_2 {
  /**
   * Callers receive an AuthApi built by one NetworkModule call with the context.
   */
  public static AuthApi provide(NetworkModule instance, Context context) {
    return q7.c_2.c(instance.provideAccountApi(context));
  }
}
