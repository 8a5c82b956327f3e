/*
 * Static provider that returns the DataStore of ButlerInfo built by AppModule from the context;
 * checkNotNullFromProvides throws if the module returns null.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.profile.ButlerInfo;

public final class ProvideButlerInfoDataStoreFactory {
  public static DataStore<ButlerInfo> provide(
      AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSettingsDataStore(context));
  }
}
