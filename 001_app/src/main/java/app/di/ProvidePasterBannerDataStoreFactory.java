/*
 * Static provider that returns the DataStore of PasterBanner created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.PasterBanner;

public final class ProvidePasterBannerDataStoreFactory {
  public static DataStore<PasterBanner> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChildDataStore(context));
  }
}
