package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.billing.UserPurchaseCount;

public final class ProvideUserPurchaseCountDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the UserPurchaseCount DataStore that the AppModule method below creates.
   */
  public static DataStore<UserPurchaseCount> provide(
      AppModule instance, Context context) {
    return q7.c_2.c(instance.provideTokenDataStore(context));
  }
}
