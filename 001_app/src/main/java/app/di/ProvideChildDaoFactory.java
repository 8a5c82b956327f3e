/*
 * Static provider that asks DatabaseModule for the ChildDao of the given AppDatabase and throws if
 * the module returns null.
 */
package app.di;

import app.child.dao.ChildDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideChildDaoFactory {
  public static ChildDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountDao(appDatabase));
  }
}
