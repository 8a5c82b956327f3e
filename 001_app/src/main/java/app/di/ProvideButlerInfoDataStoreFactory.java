package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.profile.ButlerInfo;

public final class ProvideButlerInfoDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the ButlerInfo DataStore that the AppModule method below creates.
   */
  public static DataStore<ButlerInfo> provide(
      AppModule instance, Context context) {
    return q7.c_2.c(instance.provideSettingsDataStore(context));
  }
}
