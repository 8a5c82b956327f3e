/*
 * Static provider that returns the DataStore of HistoryTipState created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.butler.HistoryTipState;

public final class ProvideHistoryTipStateDataStoreFactory {
  public static DataStore<HistoryTipState> provide(AppModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessageDataStore(context));
  }
}
