/*
 * Returns the SpringFestivalApi that NetworkModule builds from the context, refusing a null
 * result.
 */
package app.di;

import android.content.Context;

import app.api.SpringFestivalApi;

public final class ProvideSpringFestivalApiFactory {
  public static SpringFestivalApi provide(NetworkModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSpringFestivalApi(context));
  }
}
