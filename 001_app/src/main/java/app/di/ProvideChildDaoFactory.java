package app.di;

import app.child.dao.ChildDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideChildDaoFactory implements q7.d_2 {
  /**
   * Callers receive a ChildDao obtained from the AppDatabase passed in here.
   */
  public static ChildDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return q7.c_2.c(instance.provideAccountDao(appDatabase));
  }
}
