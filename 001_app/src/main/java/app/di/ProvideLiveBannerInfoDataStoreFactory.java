/*
 * Static provider that returns the DataStore of LiveBannerInfo created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.butler.LiveBannerInfo;

public final class ProvideLiveBannerInfoDataStoreFactory {
  public static DataStore<LiveBannerInfo> provide(
      AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceDataStore(context));
  }
}
