package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.SearchFilter;

public final class ProvideSearchFilterDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the SearchFilter DataStore that the AppModule method below creates.
   */
  public static DataStore<SearchFilter> provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideUserDataStore(context));
  }
}
