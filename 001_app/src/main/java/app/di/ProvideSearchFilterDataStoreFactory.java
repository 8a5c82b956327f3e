/*
 * Static provider that returns the DataStore of SearchFilter created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.SearchFilter;

public final class ProvideSearchFilterDataStoreFactory {
  public static DataStore<SearchFilter> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserDataStore(context));
  }
}
