/*
 * Static provider that obtains a ConfigApi from NetworkModule using the context and rejects a null
 * result by throwing.
 */
package app.di;

import android.content.Context;

import app.api.ConfigApi;

public final class ProvideConfigApiFactory {
  public static ConfigApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSystemApi(context));
  }
}
