/*
 * Static provider that returns the DataStore of ContactStatistics created by AppModule from the
 * context; checkNotNullFromProvides throws if the module yields null.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.ContactStatistics;

public final class ProvideContactStatisticsDataStoreFactory {
  public static DataStore<ContactStatistics> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationDataStore(context));
  }
}
