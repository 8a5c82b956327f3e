/*
 * Static provider that asks DatabaseModule for the ParentDao of the given AppDatabase and throws
 * if the module returns null.
 */
package app.di;

import app.child.dao.ParentDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideParentDaoFactory {
  public static ParentDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMessageDao(appDatabase));
  }
}
