/*
 * Static provider that asks DatabaseModule for the IMSessionDao of the given AppDatabase and
 * throws if the module returns null.
 */
package app.di;

import app.child.dao.IMSessionDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideImSessionDaoFactory {
  public static IMSessionDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChildDao(appDatabase));
  }
}
