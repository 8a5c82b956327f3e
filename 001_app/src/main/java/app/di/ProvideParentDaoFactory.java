package app.di;

import app.child.dao.ParentDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideParentDaoFactory implements q7.d_2 {
  /**
   * Callers receive a ParentDao obtained from the AppDatabase passed in here.
   */
  public static ParentDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return q7.c_2.c(instance.provideMessageDao(appDatabase));
  }
}
