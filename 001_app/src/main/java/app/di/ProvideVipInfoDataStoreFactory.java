package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.billing.VipInfo;

public final class ProvideVipInfoDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the VipInfo DataStore that the AppModule method below creates.
   */
  public static DataStore<VipInfo> provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideConfigDataStore(context));
  }
}
