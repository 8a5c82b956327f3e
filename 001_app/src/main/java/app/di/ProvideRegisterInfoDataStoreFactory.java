package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.register.RegisterInfo;

public final class ProvideRegisterInfoDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the RegisterInfo DataStore that the AppModule method below creates.
   */
  public static DataStore<RegisterInfo> provide(
      AppModule instance, Context context) {
    return q7.c_2.c(instance.provideCacheDataStore(context));
  }
}
