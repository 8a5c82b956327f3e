/*
 * Static provider that returns the Preferences DataStore created by AppModule from the context;
 * checkNotNullFromProvides throws if the module yields null, so dependants always get a store.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class ProvidePreferencesDataStoreFactory {
  public static DataStore<Preferences> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(context));
  }
}
