package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.ContactStatistics;

public final class ProvideContactStatisticsDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the ContactStatistics DataStore that the AppModule method below creates.
   */
  public static DataStore<ContactStatistics> provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideNotificationDataStore(context));
  }
}
