/*
 * Static provider that obtains an AuthApi from NetworkModule using the context and rejects a null
 * result by throwing.
 */
package app.di;

import android.content.Context;

import app.api.AuthApi;

public final class ProvideAuthApiFactory {
  public static AuthApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountApi(context));
  }
}
