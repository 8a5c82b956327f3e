package app.di;

import android.content.Context;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideAppDatabaseFactory implements q7.d_2 {
  /**
   * Callers receive the AppDatabase that DatabaseModule builds from the given context.
   */
  public static AppDatabase provide(DatabaseModule instance, Context context) {
    return q7.c_2.c(instance.provideAppDatabase(context));
  }
}
