package app.di;

import android.content.Context;

import app.net.AccountProvider;

public final class ProvideAccountProviderFactory implements q7.d_2 {
  /**
   * Callers receive an AccountProvider built by one AppModule call with the context.
   */
  public static AccountProvider provide(AppModule instance, Context context) {
    return q7.c_2.c(instance.provideRepository(context));
  }
}
