/*
 * Static provider that returns the DataStore of RecommendConfig created by AppModule from the
 * context; checkNotNullFromProvides throws on a null result.
 */
package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.RecommendConfig;

public final class ProvideRecommendConfigDataStoreFactory {
  public static DataStore<RecommendConfig> provide(
      AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderDataStore(context));
  }
}
