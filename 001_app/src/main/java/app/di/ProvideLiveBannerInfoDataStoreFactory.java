package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.butler.LiveBannerInfo;

public final class ProvideLiveBannerInfoDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the LiveBannerInfo DataStore that the AppModule method below creates.
   */
  public static DataStore<LiveBannerInfo> provide(
      AppModule instance, Context context) {
    return q7.c_2.c(instance.provideDeviceDataStore(context));
  }
}
