package app.di;

import app.data.repository.ChildRepository;
import app.data.repository.IMRepository;
import app.data.repository.LoginRegisterRepository;
import app.data.repository.PaymentRepository;
import app.data.repository.PushRepository;
import app.data.repository.SysRepository;
import app.ui.LoginOutViewModel;

public final class ProvideLoginOutViewModelFactory implements q7.d_2 {
  /**
   * Takes six repositories and forwards them unchanged, in this declared order, to one module
   * call; the view model returned is exactly what that call yields.
   */
  public static LoginOutViewModel provide(AppModule instance,
      PushRepository pushRepository, ChildRepository childRepository,
      PaymentRepository paymentRepository, LoginRegisterRepository loginRegisterRepository,
      SysRepository sysRepository, IMRepository imRepository) {
    return q7.c_2.c(instance.provideViewModelFactory(pushRepository,
        childRepository, paymentRepository, loginRegisterRepository, sysRepository, imRepository));
  }
}
