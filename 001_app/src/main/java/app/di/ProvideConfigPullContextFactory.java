/*
 * Static provider that builds a ConfigPullContext through AppModule from the preferences DataStore
 * and the ConfigApi, throwing through checkNotNullFromProvides when the module returns null.
 */
package app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.api.ConfigApi;
import app.config.ConfigPullContext;

public final class ProvideConfigPullContextFactory {
  public static ConfigPullContext provide(AppModule instance,
      DataStore<Preferences> dataStore, ConfigApi systemApi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDeviceRepository(dataStore, systemApi));
  }
}
