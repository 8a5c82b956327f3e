package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.butler.HistoryTipState;

public final class ProvideHistoryTipStateDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the HistoryTipState DataStore that the AppModule method below creates.
   */
  public static DataStore<HistoryTipState> provide(AppModule instance,
      Context context) {
    return q7.c_2.c(instance.provideMessageDataStore(context));
  }
}
