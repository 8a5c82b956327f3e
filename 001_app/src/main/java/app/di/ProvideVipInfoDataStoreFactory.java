/*
 * Static provider that returns the DataStore of VipInfo created by AppModule from the context;
 * checkNotNullFromProvides throws if null.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.billing.VipInfo;

public final class ProvideVipInfoDataStoreFactory {
  public static DataStore<VipInfo> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideConfigDataStore(context));
  }
}
