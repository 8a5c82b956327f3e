package app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.api.ConfigApi;
import app.config.ConfigPullContext;

public final class ProvideConfigPullContextFactory implements q7.d_2 {
  /**
   * Needs the Preferences DataStore and a ConfigApi first; both go straight into the module.
   */
  public static ConfigPullContext provide(AppModule instance,
      DataStore<Preferences> dataStore, ConfigApi systemApi) {
    return q7.c_2.c(instance.provideDeviceRepository(dataStore, systemApi));
  }
}
