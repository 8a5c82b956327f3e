package app.di;

import android.content.Context;

import app.api.PaymentApi;

public final class ProvidePaymentApiFactory implements q7.d_2 {
  /**
   * Callers receive a PaymentApi built by one NetworkModule call with the context.
   */
  public static PaymentApi provide(NetworkModule instance,
      Context context) {
    return q7.c_2.c(instance.provideMessageApi(context));
  }
}
