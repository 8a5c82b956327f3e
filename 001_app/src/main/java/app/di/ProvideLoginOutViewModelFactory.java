/*
 * Static provider that passes six repositories (push, child, payment, login/register, sys and IM)
 * in that order to AppModule.provideViewModelFactory and returns the LoginOutViewModel it builds.
 * Dagger's checkNotNullFromProvides throws if the module returns null, so a null view model never
 * reaches an injection site.
 */
package app.di;

import app.data.repository.ChildRepository;
import app.data.repository.IMRepository;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.PaymentRepository;
import app.data.repository.PushRepository;
import app.data.repository.SysRepository;
import app.ui.LoginOutViewModel;

public final class ProvideLoginOutViewModelFactory {
  public static LoginOutViewModel provide(AppModule instance,
      PushRepository pushRepository, ChildRepository childRepository,
      PaymentRepository paymentRepository, LoginRegisterRepository loginRegisterRepository,
      SysRepository sysRepository, IMRepository imRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(pushRepository,
        childRepository, paymentRepository, loginRegisterRepository, sysRepository, imRepository));
  }
}
