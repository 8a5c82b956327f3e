/*
 * Static provider that gets the AppDatabase from DatabaseModule for the given context and throws
 * through checkNotNullFromProvides when the result is null.
 */
package app.di;

import android.content.Context;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideAppDatabaseFactory {
  public static AppDatabase provide(DatabaseModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
