/*
 * Static provider that returns the DataStore of UserPurchaseCount created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.billing.UserPurchaseCount;

public final class ProvideUserPurchaseCountDataStoreFactory {
  public static DataStore<UserPurchaseCount> provide(
      AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTokenDataStore(context));
  }
}
