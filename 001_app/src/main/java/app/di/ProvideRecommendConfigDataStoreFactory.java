package app.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import app.child.RecommendConfig;

public final class ProvideRecommendConfigDataStoreFactory implements q7.d_2 {
  /**
   * Callers receive the RecommendConfig DataStore that the AppModule method below creates.
   */
  public static DataStore<RecommendConfig> provide(
      AppModule instance, Context context) {
    return q7.c_2.c(instance.provideOrderDataStore(context));
  }
}
