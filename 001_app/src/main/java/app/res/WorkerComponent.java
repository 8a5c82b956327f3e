package app.res;

import com.dordenix.garvelor.data.repositories.RevealPostWorker;
import com.dordenix.garvelor.ui.moments.data.MomentPostWorker;

import app.account.AccountProvider;

/**
 * The AppInjector here is what lets BaseApplication's cast of f() to AppInjector succeed when f()
 * returns this type.
 */
public abstract class WorkerComponent implements
    AppInjector,
    RevealPostWorker.RepositoryProvider,
    MomentPostWorker.RepositoryProvider,
    AccountProvider.AccountProviderEntryPoint,
    i7.a_2.a_3,
    m7.b_2.b_3,
    p7.a_2 {
}
