/*
 * Static provider that obtains a ChildApi from NetworkModule using the context and rejects a null
 * result by throwing.
 */
package app.di;

import android.content.Context;

import app.api.ChildApi;

public final class ProvideChildApiFactory {
  public static ChildApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderApi(context));
  }
}
