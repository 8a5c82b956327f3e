/*
 * Static provider that obtains an ImApi from NetworkModule for the context and throws on a null
 * result.
 */
package app.di;

import android.content.Context;

import app.api.ImApi;

public final class ProvideImApiFactory {
  public static ImApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChildApi(context));
  }
}
