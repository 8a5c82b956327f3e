package app.di;

import app.child.dao.IMSessionDao;

import com.dordenix.garvelor.data.AppDatabase;

public final class ProvideImSessionDaoFactory implements q7.d_2 {
  /**
   * Callers receive an IMSessionDao obtained from the AppDatabase passed in here.
   */
  public static IMSessionDao provide(DatabaseModule instance,
      AppDatabase appDatabase) {
    return q7.c_2.c(instance.provideChildDao(appDatabase));
  }
}
