/*
 * Static provider that obtains a PaymentApi from NetworkModule using the context and rejects a
 * null result by throwing.
 */
package app.di;

import android.content.Context;

import app.api.PaymentApi;

public final class ProvidePaymentApiFactory {
  public static PaymentApi provide(NetworkModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessageApi(context));
  }
}
