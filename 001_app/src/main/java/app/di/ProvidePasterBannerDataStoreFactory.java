package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.PasterBanner;

public final class ProvidePasterBannerDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the PasterBanner DataStore that the AppModule method below creates.
   */
  public static DataStore<PasterBanner> provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideChildDataStore(context));
  }
}
