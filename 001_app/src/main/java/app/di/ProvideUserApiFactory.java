/*
 * Static provider that obtains a UserApi from NetworkModule for the context and throws on a null
 * result.
 */
package app.di;

import android.content.Context;

import app.api.UserApi;

public final class ProvideUserApiFactory {
  public static UserApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideImApi(context));
  }
}
