package app.di;

import android.content.Context;

import app.api.UserApi;

public final class ProvideUserApiFactory implements q7.d_2 {
  /**
   * Callers receive a UserApi built by one NetworkModule call with the context.
   */
  public static UserApi provide(NetworkModule instance, Context context) {
    return q7.c_2.c(instance.provideImApi(context));
  }
}
