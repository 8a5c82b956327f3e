/*
 * Static provider that returns the DataStore of RegisterInfo created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.register.RegisterInfo;

public final class ProvideRegisterInfoDataStoreFactory {
  public static DataStore<RegisterInfo> provide(
      AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCacheDataStore(context));
  }
}
