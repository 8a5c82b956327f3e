package app.res;

// Written by build/gen-di.py from the sources' declarations (see there); run it again when they change.
// It stands in for the component Hilt's processor would generate for GarveLorApp.

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent2 implements
      app.account.AccountProvider.AccountProviderEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
  private final ApplicationContextModule applicationContextModule;

  private AppComponent2(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public AppComponent2 build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException("ApplicationContextModule must be set");
      }
      return new AppComponent2(applicationContextModule);
    }
  }

  Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  private androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> _dataStorePreferences;

  synchronized androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> dataStorePreferences() {
    if (_dataStorePreferences == null) {
      _dataStorePreferences = app.res.AppStores.INSTANCE.getSystemStore(context());
    }
    return _dataStorePreferences;
  }

  private androidx.datastore.core.DataStore<app.child.RecommendConfig> _dataStoreRecommendConfig;

  synchronized androidx.datastore.core.DataStore<app.child.RecommendConfig> dataStoreRecommendConfig() {
    if (_dataStoreRecommendConfig == null) {
      _dataStoreRecommendConfig = app.res.AppStores.INSTANCE.getHomeAggInfoStore2(context());
    }
    return _dataStoreRecommendConfig;
  }


  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      private SavedStateHandleHolder savedStateHandleHolder;

      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedC(savedStateHandleHolder);
      }
    };
  }

  /** The ViewModel classes the map below creates; Hilt's factory takes these from its default. */
  static Map<Class<?>, Boolean> viewModelKeys() {
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(app.inject.test.TestEntranceViewModel.class, true);
    return keys;
  }

  final class ActivityRetainedC extends ModuleComponent {
    final SavedStateHandleHolder savedStateHandleHolder;
    private final ActivityRetainedLifecycle lifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    ActivityRetainedC(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(ActivityRetainedC.this, activity);
        }
      };
    }

    ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = handle;
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
          return new ViewModelC(savedStateHandle);
        }
      };
    }
  }

  final class ActivityC implements
      login.LoginCodeActivityInjector,
      dagger.hilt.android.components.ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    final ActivityRetainedC retained;
    final Activity activity;

    ActivityC(ActivityRetainedC retained, Activity activity) {
      this.retained = retained;
      this.activity = activity;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelKeys(), retained.viewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(ActivityC.this, fragment);
        }
      };
    }

    @Override
    public void injectLoginCodeActivity(com.dordenix.garvelor.ui.login.LoginCodeActivity instance) {
    }

  }

  final class FragmentC implements
      app.main.RootCallback,
      login.LoginCodeInjector,
      login.LoginMobileInjector,
      app.ui.option.OptionFragmentInjector,
      ui.profile2.Profile2Injector,
      app.tab.TabInjector,
      app.profile.setting.SignOutFailReason1Injector,
      app.profile.setting.SignOutFailReason3Injector,
      app.ui.register.RegisterStepControllerInjector,
      app.profile.select.ProfileSelectInjector,
      app.profile.select.ProfileSelectListInjector,
      dagger.hilt.android.components.FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      dagger.hilt.internal.GeneratedComponent {
    final ActivityC activityC;
    final Activity activity;
    final Fragment fragment;

    FragmentC(ActivityC activityC, Fragment fragment) {
      this.activityC = activityC;
      this.activity = activityC.activity;
      this.fragment = fragment;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void onRootFragmentReady(com.dordenix.garvelor.ui.RootFragment instance) {
    }

    @Override
    public void injectSignOutFailReason1DialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutFailReason1DialogFragment instance) {
    }

    @Override
    public void injectSignOutFailReason3DialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutFailReason3DialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.register.RegisterStepControllerFragment instance) {
    }

    @Override
    public void injectLoginCodeFragment(com.dordenix.garvelor.ui.login.LoginCodeFragment instance) {
    }

    @Override
    public void injectLoginMobileFragment(com.dordenix.garvelor.ui.login.LoginMobileFragment instance) {
    }

  }

  final class ViewModelC extends ViewModelComponent {
    final SavedStateHandle savedStateHandle;

    ViewModelC(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // app.dialog2.SkuListViewModel: app.dialog2.SkuListViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.inject.test.TestEntranceViewModel.class, () -> new app.inject.test.TestEntranceViewModel(dataStorePreferences(), dataStoreRecommendConfig()));
      // app.profile.select.LoginViewModel: app.profile.select.LoginViewModel: no binding for param repository: app.data.repository.LoginRegisterRepository
      // app.profile.select.RegisterViewModel: app.profile.select.RegisterViewModel: no binding for param repository: app.data.repository.LoginRegisterRepository
      // app.register2.LoginRegisterViewModel: app.register2.LoginRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // app.ui.register.RegisterStatusViewModel: app.ui.register.RegisterStatusViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // app.ui.register.RegisterViewModel: app.ui.register.RegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel: com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.login.LoginStartViewModel: com.dordenix.garvelor.ui.login.LoginStartViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel: com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.register.GenderRegisterModel: com.dordenix.garvelor.ui.register.GenderRegisterModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel: com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel: com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel: com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.city.CityNewRegisterModel: com.dordenix.garvelor.ui.register.city.CityNewRegisterModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.city.CityRegisterModel: com.dordenix.garvelor.ui.register.city.CityRegisterModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel: com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // login.LoginCodeViewModel: login.LoginCodeViewModel: no binding for param repository: app.data.repository.UserRepository
      // login.LoginMobileViewModel: login.LoginMobileViewModel: no binding for param userRepository: app.data.repository.UserRepository
      // login.LoginStartViewModel: login.LoginStartViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
