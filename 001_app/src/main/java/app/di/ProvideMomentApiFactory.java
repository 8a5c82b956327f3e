/*
 * Static provider that obtains a MomentApi from NetworkModule using the context and throws through
 * checkNotNullFromProvides when the module returns null.
 */
package app.di;

import android.content.Context;

import app.moments.data.MomentApi;

public final class ProvideMomentApiFactory {
  public static MomentApi provide(NetworkModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUploadApi(context));
  }
}
