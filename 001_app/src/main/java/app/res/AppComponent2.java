package app.res;

// Written by build/gen-di.py from the sources' declarations (see there); run it again when they change.
// It stands in for the component Hilt's processor would generate for GarveLorApp.

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dordenix.garvelor.GarveLorApp;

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

public final class AppComponent2 extends WorkerComponent {
  private final ApplicationContextModule applicationContextModule;
  private final app.di.AppModule appModule = new app.di.AppModule();
  private final app.di.NetworkModule networkModule = new app.di.NetworkModule();
  private final app.di.DatabaseModule databaseModule = new app.di.DatabaseModule();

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

  private app.api.AuthApi _authApi;

  synchronized app.api.AuthApi authApi() {
    if (_authApi == null) {
      _authApi = app.di.ProvideAuthApiFactory.provide(networkModule, context());
    }
    return _authApi;
  }

  private app.api.UserApi _userApi;

  synchronized app.api.UserApi userApi() {
    if (_userApi == null) {
      _userApi = app.di.ProvideUserApiFactory.provide(networkModule, context());
    }
    return _userApi;
  }

  private com.dordenix.garvelor.data.AppDatabase _appDatabase;

  synchronized com.dordenix.garvelor.data.AppDatabase appDatabase() {
    if (_appDatabase == null) {
      _appDatabase = app.di.ProvideAppDatabaseFactory.provide(databaseModule, context());
    }
    return _appDatabase;
  }

  private app.child.dao.ParentDao _parentDao;

  synchronized app.child.dao.ParentDao parentDao() {
    if (_parentDao == null) {
      _parentDao = app.di.ProvideParentDaoFactory.provide(databaseModule, appDatabase());
    }
    return _parentDao;
  }

  private androidx.datastore.core.DataStore<app.register.RegisterInfo> _dataStoreRegisterInfo;

  synchronized androidx.datastore.core.DataStore<app.register.RegisterInfo> dataStoreRegisterInfo() {
    if (_dataStoreRegisterInfo == null) {
      _dataStoreRegisterInfo = app.di.ProvideRegisterInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreRegisterInfo;
  }

  private androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> _dataStorePreferences;

  synchronized androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> dataStorePreferences() {
    if (_dataStorePreferences == null) {
      _dataStorePreferences = app.di.ProvidePreferencesDataStoreFactory.provide(appModule, context());
    }
    return _dataStorePreferences;
  }

  private app.data.repository.UserRepository _userRepository;

  synchronized app.data.repository.UserRepository userRepository() {
    if (_userRepository == null) {
      _userRepository = new app.data.repository.UserRepository(authApi(), userApi(), parentDao(), dataStoreRegisterInfo(), dataStorePreferences());
    }
    return _userRepository;
  }

  private com.tencent.mm.opensdk.openapi.IWXAPI _iWXAPI;

  synchronized com.tencent.mm.opensdk.openapi.IWXAPI iWXAPI() {
    if (_iWXAPI == null) {
      _iWXAPI = app.di.ProvideWxApiFactory.provide(appModule, context());
    }
    return _iWXAPI;
  }

  private app.api.ConfigApi _configApi;

  synchronized app.api.ConfigApi configApi() {
    if (_configApi == null) {
      _configApi = app.di.ProvideConfigApiFactory.provide(networkModule, context());
    }
    return _configApi;
  }

  private androidx.datastore.core.DataStore<app.profile.ButlerInfo> _dataStoreButlerInfo;

  synchronized androidx.datastore.core.DataStore<app.profile.ButlerInfo> dataStoreButlerInfo() {
    if (_dataStoreButlerInfo == null) {
      _dataStoreButlerInfo = app.di.ProvideButlerInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreButlerInfo;
  }

  private app.butler.ButlerContext _butlerContext;

  synchronized app.butler.ButlerContext butlerContext() {
    if (_butlerContext == null) {
      _butlerContext = new app.butler.ButlerContext(context(), dataStoreButlerInfo(), configApi());
    }
    return _butlerContext;
  }

  private app.data.repository.ThirdAppRepository _thirdAppRepository;

  synchronized app.data.repository.ThirdAppRepository thirdAppRepository() {
    if (_thirdAppRepository == null) {
      _thirdAppRepository = new app.data.repository.ThirdAppRepository(iWXAPI(), configApi(), butlerContext(), parentDao(), context());
    }
    return _thirdAppRepository;
  }

  private androidx.datastore.core.DataStore<app.butler.LiveBannerInfo> _dataStoreLiveBannerInfo;

  synchronized androidx.datastore.core.DataStore<app.butler.LiveBannerInfo> dataStoreLiveBannerInfo() {
    if (_dataStoreLiveBannerInfo == null) {
      _dataStoreLiveBannerInfo = app.di.ProvideLiveBannerInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreLiveBannerInfo;
  }

  private androidx.datastore.core.DataStore<app.child.SearchFilter> _dataStoreSearchFilter;

  synchronized androidx.datastore.core.DataStore<app.child.SearchFilter> dataStoreSearchFilter() {
    if (_dataStoreSearchFilter == null) {
      _dataStoreSearchFilter = app.di.ProvideSearchFilterDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreSearchFilter;
  }

  private androidx.datastore.core.DataStore<app.butler.HistoryTipState> _dataStoreHistoryTipState;

  synchronized androidx.datastore.core.DataStore<app.butler.HistoryTipState> dataStoreHistoryTipState() {
    if (_dataStoreHistoryTipState == null) {
      _dataStoreHistoryTipState = app.di.ProvideHistoryTipStateDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreHistoryTipState;
  }

  private app.config.ConfigPullContext _configPullContext;

  synchronized app.config.ConfigPullContext configPullContext() {
    if (_configPullContext == null) {
      _configPullContext = app.di.ProvideConfigPullContextFactory.provide(appModule, dataStorePreferences(), configApi());
    }
    return _configPullContext;
  }

  private app.data.repository.SysRepository _sysRepository;

  synchronized app.data.repository.SysRepository sysRepository() {
    if (_sysRepository == null) {
      _sysRepository = new app.data.repository.SysRepository(context(), configApi(), dataStorePreferences(), butlerContext(), dataStoreLiveBannerInfo(), dataStoreSearchFilter(), dataStoreHistoryTipState(), configPullContext());
    }
    return _sysRepository;
  }

  private app.butler.ButlerManager _butlerManager;

  synchronized app.butler.ButlerManager butlerManager() {
    if (_butlerManager == null) {
      _butlerManager = new app.butler.ButlerManager(sysRepository(), userRepository(), thirdAppRepository());
    }
    return _butlerManager;
  }

  private app.api.ChildApi _childApi;

  synchronized app.api.ChildApi childApi() {
    if (_childApi == null) {
      _childApi = app.di.ProvideChildApiFactory.provide(networkModule, context());
    }
    return _childApi;
  }

  private app.child.dao.ChildDao _childDao;

  synchronized app.child.dao.ChildDao childDao() {
    if (_childDao == null) {
      _childDao = app.di.ProvideChildDaoFactory.provide(databaseModule, appDatabase());
    }
    return _childDao;
  }

  private app.net.AccountProvider _accountProvider;

  synchronized app.net.AccountProvider accountProvider() {
    if (_accountProvider == null) {
      _accountProvider = app.di.ProvideAccountProviderFactory.provide(appModule, context());
    }
    return _accountProvider;
  }

  private androidx.datastore.core.DataStore<app.child.ContactStatistics> _dataStoreContactStatistics;

  synchronized androidx.datastore.core.DataStore<app.child.ContactStatistics> dataStoreContactStatistics() {
    if (_dataStoreContactStatistics == null) {
      _dataStoreContactStatistics = app.di.ProvideContactStatisticsDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreContactStatistics;
  }

  private androidx.datastore.core.DataStore<app.child.PasterBanner> _dataStorePasterBanner;

  synchronized androidx.datastore.core.DataStore<app.child.PasterBanner> dataStorePasterBanner() {
    if (_dataStorePasterBanner == null) {
      _dataStorePasterBanner = app.di.ProvidePasterBannerDataStoreFactory.provide(appModule, context());
    }
    return _dataStorePasterBanner;
  }

  private androidx.datastore.core.DataStore<app.child.RecommendConfig> _dataStoreRecommendConfig;

  synchronized androidx.datastore.core.DataStore<app.child.RecommendConfig> dataStoreRecommendConfig() {
    if (_dataStoreRecommendConfig == null) {
      _dataStoreRecommendConfig = app.di.ProvideRecommendConfigDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreRecommendConfig;
  }

  private androidx.datastore.core.DataStore<app.billing.VipInfo> _dataStoreVipInfo;

  synchronized androidx.datastore.core.DataStore<app.billing.VipInfo> dataStoreVipInfo() {
    if (_dataStoreVipInfo == null) {
      _dataStoreVipInfo = app.di.ProvideVipInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreVipInfo;
  }

  private app.data.repository.ChildRepository _childRepository;

  synchronized app.data.repository.ChildRepository childRepository() {
    if (_childRepository == null) {
      _childRepository = new app.data.repository.ChildRepository(childApi(), appDatabase(), childDao(), accountProvider(), dataStoreContactStatistics(), dataStorePreferences(), dataStoreLiveBannerInfo(), dataStorePasterBanner(), dataStoreRecommendConfig(), dataStoreVipInfo());
    }
    return _childRepository;
  }

  private app.butler2.AddButlerUseCase _addButlerUseCase;

  synchronized app.butler2.AddButlerUseCase addButlerUseCase() {
    if (_addButlerUseCase == null) {
      _addButlerUseCase = new app.butler2.AddButlerUseCase(thirdAppRepository(), childRepository());
    }
    return _addButlerUseCase;
  }

  private app.data.repository.PushRepository _pushRepository;

  synchronized app.data.repository.PushRepository pushRepository() {
    if (_pushRepository == null) {
      _pushRepository = new app.data.repository.PushRepository(context(), configApi(), parentDao());
    }
    return _pushRepository;
  }

  private app.api.ImApi _imApi;

  synchronized app.api.ImApi imApi() {
    if (_imApi == null) {
      _imApi = app.di.ProvideImApiFactory.provide(networkModule, context());
    }
    return _imApi;
  }

  private app.child.dao.IMSessionDao _iMSessionDao;

  synchronized app.child.dao.IMSessionDao iMSessionDao() {
    if (_iMSessionDao == null) {
      _iMSessionDao = app.di.ProvideImSessionDaoFactory.provide(databaseModule, appDatabase());
    }
    return _iMSessionDao;
  }

  private app.data.repository.IMRepository _iMRepository;

  synchronized app.data.repository.IMRepository iMRepository() {
    if (_iMRepository == null) {
      _iMRepository = new app.data.repository.IMRepository(imApi(), iMSessionDao(), configApi(), appDatabase());
    }
    return _iMRepository;
  }

  private app.moments.data.MomentApi _momentApi;

  synchronized app.moments.data.MomentApi momentApi() {
    if (_momentApi == null) {
      _momentApi = app.di.ProvideMomentApiFactory.provide(networkModule, context());
    }
    return _momentApi;
  }

  private app.moments.data.MomentRepository _momentRepository;

  synchronized app.moments.data.MomentRepository momentRepository() {
    if (_momentRepository == null) {
      _momentRepository = new app.moments.data.MomentRepository(momentApi(), childRepository(), childDao());
    }
    return _momentRepository;
  }

  private app.ui.RevealQueue _revealQueue;

  synchronized app.ui.RevealQueue revealQueue() {
    if (_revealQueue == null) {
      _revealQueue = app.di.ProvideRevealQueueFactory.provide(appModule, context());
    }
    return _revealQueue;
  }

  @Override
  public void inject(GarveLorApp initiatorApp) {
  }

  @Override
  public app.api.ChildApi getRepository2() {
    return childApi();
  }

  @Override
  public app.moments.data.MomentApi getRepository() {
    return momentApi();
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
    keys.put(app.appeal.ForbiddenViewModel.class, true);
    keys.put(app.appeal.IdentityVerifyViewModel.class, true);
    keys.put(app.appeal.UserViewModel.class, true);
    keys.put(app.dialog2.ChildInfoViewModel.class, true);
    keys.put(app.dialog2.ChildStatusViewModel.class, true);
    keys.put(app.dialog2.ChildViewModel.class, true);
    keys.put(app.dialog2.FeedbackPhoneViewModel.class, true);
    keys.put(app.dialog2.FollowWxOfficialViewModel.class, true);
    keys.put(app.dialog2.RepositoryViewModel.class, true);
    keys.put(app.dialog2.ShareCardViewModel.class, true);
    keys.put(app.dialog2.TagSelectionViewModel.class, true);
    keys.put(app.dialog2.UserInfoViewModel.class, true);
    keys.put(app.dialog2.UserInfoViewModel2.class, true);
    keys.put(app.dialog2.WxAuthViewModel.class, true);
    keys.put(app.feed.AddButlerViewModel.class, true);
    keys.put(app.feed.ChildSyncViewModel.class, true);
    keys.put(app.feed.HomeAddButlerDialogViewModel.class, true);
    keys.put(app.feed.onestep.HomeRequestSchoolViewModel.class, true);
    keys.put(app.inject.test.TestEntranceViewModel.class, true);
    keys.put(app.list.UserViewModel.class, true);
    keys.put(app.main.FaceAuthViewModel.class, true);
    keys.put(app.main.SplashViewModel.class, true);
    keys.put(app.options.SingleScrollOptionViewModel.class, true);
    keys.put(app.profile.edit.MobileCodeViewModel.class, true);
    keys.put(app.profile.edit.ProfileEditCityViewModel.class, true);
    keys.put(app.profile.edit.ProfileEditMobileViewModel.class, true);
    keys.put(app.profile.edit.ProfileEditNameViewModel.class, true);
    keys.put(app.profile.edit.ProfileEditSummaryViewModel.class, true);
    keys.put(app.profile.edit.ProfileEditViewModel.class, true);
    keys.put(app.profile.edit.UserRepoViewModel.class, true);
    keys.put(app.profile.edit.UserViewModel.class, true);
    keys.put(app.profile.edit.UserViewModel2.class, true);
    keys.put(app.profile.edit.WorkEditViewModel.class, true);
    keys.put(app.profile.setting.BindAccountViewModel.class, true);
    keys.put(app.profile.setting.OrderViewModel.class, true);
    keys.put(app.profile.setting.ProfileCollectListViewModel.class, true);
    keys.put(app.profile.setting.SafeCenterPunishViewModel.class, true);
    keys.put(app.profile.setting.SignOutResultViewModel.class, true);
    keys.put(app.profile.setting.SignOutSendCodeViewModel.class, true);
    keys.put(app.profile.setting.SignOutViewModel.class, true);
    keys.put(app.promise.RealNameEditViewModel.class, true);
    keys.put(app.promise.UserInfoViewModel.class, true);
    keys.put(app.screens.SearchDemandSelectorCityViewModel.class, true);
    keys.put(app.screens.UserViewModel.class, true);
    keys.put(app.ui.option.UserOptionViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.FaceAuthenticationViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.MainFragmentViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.SplashActivityModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.HomeChildViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel.class, true);
    keys.put(smart.SmartOptionsViewModel.class, true);
    keys.put(ui.profile2.OneStepConfigViewModel.class, true);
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

  final class ActivityC extends ComponentBase implements
      k6.ChildInfo {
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
    public void onActivityReady(com.dordenix.garvelor.ui.ActionActivity instance) {
      app.main.ActionActivityFieldSetter.setUserDao(instance, parentDao());
      app.main.ActionActivityFieldSetter.setPushRepository(instance, pushRepository());
    }

    @Override
    public void onMainReady(com.dordenix.garvelor.ui.MainActivity instance) {
    }

    @Override
    public void onSplashReady(com.dordenix.garvelor.ui.SplashActivity instance) {
    }

    @Override
    public void onWebReady(com.dordenix.garvelor.ui.WebActivity instance) {
    }

    @Override
    public void injectVideoPlayActivity(com.dordenix.garvelor.ui.moments.MomentVideoPlayActivity instance) {
    }

    @Override
    public void injectSwitchHostActivity(com.dordenix.garvelor.ui.host.SwitchHostActivity instance) {
    }

    @Override
    public void injectJalveNixDialogActivity(com.dordenix.garvelor.ui.supreme.JalveNixDialogActivity instance) {
    }

    @Override
    public void injectWxBindActivity(com.dordenix.garvelor.ui.wx.WxBindActivity instance) {
    }

    @Override
    public void injectLoginCodeActivity(com.dordenix.garvelor.ui.login.LoginCodeActivity instance) {
    }

    @Override
    public void onDialogReady(com.dordenix.garvelor.ui.feed.onestep.HomeOneStepDialogActivity instance) {
    }

  }

  final class FragmentC extends AppComponent implements
      app.res.AppInjector {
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
    public void injectAppealUnForbidStep2Fragment(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2Fragment instance) {
    }

    @Override
    public void injectAppealUnForbidStep3Fragment(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3Fragment instance) {
    }

    @Override
    public void injectFaceAuthReadmeDialog(com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialog instance) {
    }

    @Override
    public void injectFaceAuthStartFragment(com.dordenix.garvelor.ui.profile.auth.FaceAuthStartFragment instance) {
    }

    @Override
    public void injectForbiddenFragment(com.dordenix.garvelor.ui.profile.auth.ForbiddenFragment instance) {
    }

    @Override
    public void injectPermissionRequestDialogFragment(com.dordenix.garvelor.ui.profile.auth.PermissionRequestDialogFragment instance) {
    }

    @Override
    public void injectChildDetailOut(com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragment instance) {
      // childDetailOutViewModelFactory: type not resolved
    }

    // app.childdetail.ChildViewInjector.injectChildView: target not resolved
    @Override
    public void injectPhotoPreview(com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment instance) {
      // photoPreviewViewModelFactory (app.childdetail.DetailFragmentFactory): no binding
    }

    @Override
    public void injectBeFavoriteChild(com.dordenix.garvelor.ui.contact.BeFavoriteChildFragment instance) {
    }

    @Override
    public void injectContactedChild(com.dordenix.garvelor.ui.contact.ContactedChildFragment instance) {
    }

    @Override
    public void injectFavoriteChild(com.dordenix.garvelor.ui.contact.FavoriteChildFragment instance) {
    }

    @Override
    public void inject(app.contact.messagetab.MessageTabFragment instance) {
    }

    @Override
    public void injectMessageRootList(com.dordenix.garvelor.ui.contact.MessageRootListFragment instance) {
    }

    @Override
    public void injectVisit(com.dordenix.garvelor.ui.contact.VisitFragment instance) {
    }

    @Override
    public void injectCardActivation2(com.dordenix.garvelor.ui.dialog.CardActivation2DialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.CardActivationDialogFragment instance) {
    }

    @Override
    public void injectCardMoreAction(com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment instance) {
    }

    @Override
    public void injectCommonActivityActionDialog(com.dordenix.garvelor.ui.dialog.CommonActivityActionDialogFragment instance) {
    }

    @Override
    public void injectCommonAlertBottom(com.dordenix.garvelor.ui.dialog.CommonAlertBottomDialogFragment instance) {
    }

    @Override
    public void injectCommonAlertBottomDialog(com.dordenix.garvelor.ui.dialog.CommonAlertBottomDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4DialogFragment instance) {
      // contactPhoneViewModelFactory (ig.ContactPhoneViewModelFactory): no binding
    }

    @Override
    public void injectCouponInfo(com.dordenix.garvelor.ui.dialog.CouponInfoDialogFragment instance) {
    }

    @Override
    public void injectFeedBackChild(com.dordenix.garvelor.ui.dialog.FeedBackChildDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.FeedbackPhoneDialogFragment instance) {
    }

    @Override
    public void injectFollowWXOfficialDialog(com.dordenix.garvelor.ui.dialog.FollowWXOfficialDialogFragment instance) {
    }

    @Override
    public void injectFreeContactTip(com.dordenix.garvelor.ui.dialog.FreeContactTipDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogFragment instance) {
    }

    @Override
    public void injectLowPriceUpgradeDialog(com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogFragment instance) {
    }

    @Override
    public void injectMonthCardGoodInfo7Dialog(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7DialogFragment instance) {
    }

    @Override
    public void injectParentalControllerMode(com.dordenix.garvelor.ui.dialog.ParentalControllerModeDialogFragment instance) {
    }

    @Override
    public void injectPayError(com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment instance) {
    }

    @Override
    public void injectCouponInfo(com.dordenix.garvelor.ui.dialog.RenewalCouponInfoDialogFragment instance) {
    }

    @Override
    public void injectUpgradeVip(com.dordenix.garvelor.ui.dialog.RenewalUpgradeVipDialogFragment instance) {
    }

    @Override
    public void injectReportCard(com.dordenix.garvelor.ui.dialog.ReportCardDialogFragment instance) {
    }

    @Override
    public void injectReportPhone(com.dordenix.garvelor.ui.dialog.ReportPhoneDialogFragment instance) {
    }

    @Override
    public void injectReportPhoneSuccessDialog(com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessDialogFragment instance) {
    }

    @Override
    public void injectSecondCollectGuide(com.dordenix.garvelor.ui.dialog.SecondCollectGuideFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.ShareCardDialogFragment instance) {
    }

    @Override
    public void injectShareTypeSelectDialog(com.dordenix.garvelor.ui.dialog.ShareTypeSelectDialogFragment instance) {
    }

    @Override
    public void injectThreeMoreFunction(com.dordenix.garvelor.ui.dialog.ThreeMoreFunctionChangeDialogFragment instance) {
    }

    @Override
    public void injectUpgradeVipActionGuide(com.dordenix.garvelor.ui.dialog.UpgradeVipActionGuideDialogFragment instance) {
    }

    @Override
    public void injectVIPBuyExpiredSecond(com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondDialogFragment instance) {
    }

    @Override
    public void injectVIPBuySecondDialog(com.dordenix.garvelor.ui.dialog.VIPBuySecondDialogFragment instance) {
    }

    @Override
    public void injectVipTrialEnd(com.dordenix.garvelor.ui.dialog.VIPTrialEndDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.feed.CallHelpFragment instance) {
    }

    @Override
    public void inject(app.feed.HomeChildFragment instance) {
    }

    @Override
    public void onHomeAddButler(com.dordenix.garvelor.ui.feed.HomeAddButlerDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.feed.PayNormalSuccessFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.feed.PaySuccessFragment instance) {
    }

    @Override
    public void onPaySuccess(app.feed.HomeSayHelloDialogFragment instance) {
    }

    @Override
    public void injectIMFragment(com.dordenix.garvelor.ui.contact.im.IMFragment instance) {
      // imViewModelFactory (imchat.IMViewModelFactory): no binding
      app.garvelor.args.IMFragmentFieldSetter.setPresenter(instance, revealQueue());
    }

    @Override
    public void injectCityNewRegister2Fragment(com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment instance) {
    }

    @Override
    public void injectCityNewRegisterFragment(com.dordenix.garvelor.ui.register.city.CityNewRegisterFragment instance) {
    }

    @Override
    public void injectTestEntrance(com.dordenix.garvelor.ui.test.TestEntranceFragment instance) {
    }

    @Override
    public void injectOptionLimitDialog(com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitDialog instance) {
    }

    @Override
    public void onFaceAuthFragmentReady(com.dordenix.garvelor.ui.FaceAuthenticationFragment instance) {
    }

    @Override
    public void onMainFragmentReady(com.dordenix.garvelor.ui.MainFragment instance) {
    }

    @Override
    public void onRootFragmentReady(com.dordenix.garvelor.ui.RootFragment instance) {
    }

    @Override
    public void injectChildPhotoDialog(com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoDialog instance) {
    }

    @Override
    public void injectMomentsFragment(com.dordenix.garvelor.ui.moments.MomentFragment instance) {
    }

    @Override
    public void injectPhotoDialog(com.dordenix.garvelor.ui.moments.PreviewMomentPhotoDialog instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionDialog instance) {
    }

    @Override
    public void injectCityDialog(com.dordenix.garvelor.ui.profile.edit.ProfileEditCityDialog instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.edit.EditCityPayFragment instance) {
    }

    @Override
    public void injectMobileCodeFragment(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeFragment instance) {
    }

    @Override
    public void injectMobileFragment(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.edit.ProfileEditNameFragment instance) {
    }

    @Override
    public void injectSchoolFragment(com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolFragment instance) {
    }

    @Override
    public void injectSummaryFragment(com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryFragment instance) {
    }

    @Override
    public void injectUpdateMobileDialog(com.dordenix.garvelor.ui.profile.edit.ProfileUpdateMobileDialogFragment instance) {
    }

    @Override
    public void injectWorkFragment(com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkFragment instance) {
    }

    @Override
    public void injectBindAccountFragment(com.dordenix.garvelor.ui.profile.setting.BindAccountFragment instance) {
    }

    @Override
    public void injectHideChildCardFragment(com.dordenix.garvelor.ui.profile.setting.HideChildCardFragment instance) {
    }

    @Override
    public void injectOrderCenterFragment(com.dordenix.garvelor.ui.profile.setting.OrderCenterFragment instance) {
    }

    @Override
    public void injectProfileCollectItemReasonFragment(com.dordenix.garvelor.ui.profile.setting.ProfileCollectItemReasonFragment instance) {
    }

    @Override
    public void injectProfileCollectListFragment(com.dordenix.garvelor.ui.profile.setting.ProfileCollectListFragment instance) {
    }

    @Override
    public void injectSafeCenterFragment(com.dordenix.garvelor.ui.profile.setting.SafeCenterFragment instance) {
    }

    @Override
    public void injectSafeCenterPunishFragment(com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishFragment instance) {
    }

    @Override
    public void injectSettingFragment(com.dordenix.garvelor.ui.profile.setting.SettingFragment instance) {
    }

    @Override
    public void injectSignOutFailReason1DialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutFailReason1DialogFragment instance) {
    }

    @Override
    public void injectSignOutFailReason3DialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutFailReason3DialogFragment instance) {
    }

    @Override
    public void injectSignOutFragment(com.dordenix.garvelor.ui.profile.setting.SignOutFragment instance) {
    }

    @Override
    public void injectSignOutMemberDialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutMemberDialogFragment instance) {
    }

    @Override
    public void injectSignOutRelieveDialogFragment(com.dordenix.garvelor.ui.profile.setting.SignOutRelieveDialogFragment instance) {
    }

    @Override
    public void injectSignOutResultFragment(com.dordenix.garvelor.ui.profile.setting.SignOutResultFragment instance) {
    }

    @Override
    public void injectSignOutSendCodeFragment(com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.RealNameEditFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.AuthenticationListFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.RealNameAuthFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.PromiseFragment instance) {
      instance.promiseFragmentViewModelFactory = new com.dordenix.garvelor.ui.profile.promise.PromiseViewModel.AssistedFactory() {
        @Override public com.dordenix.garvelor.ui.profile.promise.PromiseViewModel create(long childId) {
          return new com.dordenix.garvelor.ui.profile.promise.PromiseViewModel(childId, childRepository(), userRepository());
        }
      };
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.RealNameGuideDialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceDialogFragment instance) {
      // factory (com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel.Factory): no binding
    }

    @Override
    public void injectBuyDialog(com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyDialogFragment instance) {
    }

    @Override
    public void injectHistory(com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment instance) {
      app.ralvinia.HistoryFieldInjector.injectFactory(instance, revealQueue());
    }

    @Override
    public void injectNewUser(com.dordenix.garvelor.ui.feed.list.NewUserFragment instance) {
      app.ralvinia.NewUserFieldInjector.injectFactory(instance, revealQueue());
    }

    @Override
    public void injectRalviNia(com.dordenix.garvelor.ui.feed.list.RalviNiaFragment instance) {
      app.ralvinia.RalviNiaFieldInjector.injectFactory(instance, revealQueue());
    }

    @Override
    public void injectSupreme(com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendFragment instance) {
    }

    @Override
    public void onDiplomaRegister(com.dordenix.garvelor.ui.register.single.DiplomaRegisterFragment instance) {
    }

    @Override
    public void onInComeRegister(com.dordenix.garvelor.ui.register.single.InComeRegisterFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.GarveLorApp instance) {
    }

    @Override
    public void injectSearchDemandBuyDialogFragment(com.dordenix.garvelor.ui.feed.search.SearchDemandBuyDialogFragment instance) {
    }

    @Override
    public void injectSearchDemandSelectorCityDialog(com.dordenix.garvelor.ui.feed.search.SearchDemandSelectorCityDialog instance) {
    }

    @Override
    public void injectSearchDemandEditV2Fragment(com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2Fragment instance) {
    }

    @Override
    public void injectSearchDemandRangeSelectorDialog(com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorDialog instance) {
    }

    @Override
    public void injectSearchDemandResultV2Fragment(com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2Fragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.register.GenderRegisterFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.register.PhotoRegisterFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.register.RegisterStepControllerFragment instance) {
    }

    @Override
    public void injectLoginCodeFragment(com.dordenix.garvelor.ui.login.LoginCodeFragment instance) {
    }

    @Override
    public void injectLoginFragment(com.dordenix.garvelor.ui.login.LoginFragment instance) {
    }

    @Override
    public void injectLoginMobileFragment(com.dordenix.garvelor.ui.login.LoginMobileFragment instance) {
    }

    @Override
    public void injectLoginStartFragment(com.dordenix.garvelor.ui.login.LoginStartFragment instance) {
    }

    @Override
    public void injectProfileEdit(com.dordenix.garvelor.ui.profile.ProfileEditFragment instance) {
    }

    @Override
    public void inject(ui.profile.ProfileSelfFragment instance) {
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
      map.put(app.appeal.ForbiddenViewModel.class, () -> new app.appeal.ForbiddenViewModel(userRepository(), thirdAppRepository(), butlerManager(), addButlerUseCase()));
      map.put(app.appeal.IdentityVerifyViewModel.class, () -> new app.appeal.IdentityVerifyViewModel(userRepository(), sysRepository()));
      map.put(app.appeal.UserViewModel.class, () -> new app.appeal.UserViewModel(userRepository()));
      map.put(app.dialog2.ChildInfoViewModel.class, () -> new app.dialog2.ChildInfoViewModel(childRepository()));
      // app.dialog2.ChildPaymentViewModel: app.dialog2.ChildPaymentViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.dialog2.ChildStatusViewModel.class, () -> new app.dialog2.ChildStatusViewModel(childRepository()));
      map.put(app.dialog2.ChildViewModel.class, () -> new app.dialog2.ChildViewModel(childRepository()));
      // app.dialog2.CouponInfoViewModel: app.dialog2.CouponInfoViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.dialog2.FeedbackPhoneViewModel.class, () -> new app.dialog2.FeedbackPhoneViewModel(childRepository()));
      map.put(app.dialog2.FollowWxOfficialViewModel.class, () -> new app.dialog2.FollowWxOfficialViewModel(sysRepository(), thirdAppRepository()));
      // app.dialog2.MonthCardViewModel: app.dialog2.MonthCardViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // app.dialog2.PaymentThirdAppViewModel: app.dialog2.PaymentThirdAppViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.dialog2.RepositoryViewModel.class, () -> new app.dialog2.RepositoryViewModel(userRepository()));
      map.put(app.dialog2.ShareCardViewModel.class, () -> new app.dialog2.ShareCardViewModel(thirdAppRepository(), userRepository(), childRepository()));
      // app.dialog2.SkuListViewModel: app.dialog2.SkuListViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.dialog2.TagSelectionViewModel.class, () -> new app.dialog2.TagSelectionViewModel(childRepository()));
      map.put(app.dialog2.UserInfoViewModel.class, () -> new app.dialog2.UserInfoViewModel(userRepository()));
      map.put(app.dialog2.UserInfoViewModel2.class, () -> new app.dialog2.UserInfoViewModel2(userRepository()));
      // app.dialog2.VipBuyExpiredSecondViewModel: app.dialog2.VipBuyExpiredSecondViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // app.dialog2.VipBuySecondViewModel: app.dialog2.VipBuySecondViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.dialog2.WxAuthViewModel.class, () -> new app.dialog2.WxAuthViewModel(thirdAppRepository()));
      map.put(app.feed.AddButlerViewModel.class, () -> new app.feed.AddButlerViewModel(addButlerUseCase()));
      map.put(app.feed.ChildSyncViewModel.class, () -> new app.feed.ChildSyncViewModel(userRepository(), thirdAppRepository(), sysRepository(), childRepository()));
      map.put(app.feed.HomeAddButlerDialogViewModel.class, () -> new app.feed.HomeAddButlerDialogViewModel(userRepository(), thirdAppRepository(), sysRepository()));
      map.put(app.feed.onestep.HomeRequestSchoolViewModel.class, () -> new app.feed.onestep.HomeRequestSchoolViewModel(userRepository(), sysRepository()));
      // app.host.SwitchHostViewModel: app.host.SwitchHostViewModel: no binding for param loginOutContext: app.ui.LoginOutViewModel
      map.put(app.inject.test.TestEntranceViewModel.class, () -> new app.inject.test.TestEntranceViewModel(dataStorePreferences(), dataStoreRecommendConfig()));
      map.put(app.list.UserViewModel.class, () -> new app.list.UserViewModel(userRepository()));
      // app.main.ButlerViewModel: app.main.ButlerViewModel: no binding for param jsContext: com.dordenix.garvelor.utilities.web.JSContext
      map.put(app.main.FaceAuthViewModel.class, () -> new app.main.FaceAuthViewModel(application(), userRepository(), thirdAppRepository()));
      // app.main.MainActivityModel: app.main.MainActivityModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.main.SplashViewModel.class, () -> new app.main.SplashViewModel(application(), sysRepository(), childRepository(), pushRepository()));
      // app.moments.injection.PreviewMomentChildPhotoViewModel: app.moments.injection.PreviewMomentChildPhotoViewModel: no binding for param strategyContext: strategy.StrategyContext
      map.put(app.options.SingleScrollOptionViewModel.class, () -> new app.options.SingleScrollOptionViewModel(userRepository(), sysRepository()));
      // app.profile.edit.EditCityPayViewModel: app.profile.edit.EditCityPayViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.profile.edit.MobileCodeViewModel.class, () -> new app.profile.edit.MobileCodeViewModel(userRepository(), sysRepository()));
      map.put(app.profile.edit.ProfileEditCityViewModel.class, () -> new app.profile.edit.ProfileEditCityViewModel(userRepository(), childRepository()));
      map.put(app.profile.edit.ProfileEditMobileViewModel.class, () -> new app.profile.edit.ProfileEditMobileViewModel(userRepository(), sysRepository()));
      map.put(app.profile.edit.ProfileEditNameViewModel.class, () -> new app.profile.edit.ProfileEditNameViewModel(userRepository()));
      map.put(app.profile.edit.ProfileEditSummaryViewModel.class, () -> new app.profile.edit.ProfileEditSummaryViewModel(userRepository()));
      map.put(app.profile.edit.ProfileEditViewModel.class, () -> new app.profile.edit.ProfileEditViewModel(userRepository()));
      map.put(app.profile.edit.UserRepoViewModel.class, () -> new app.profile.edit.UserRepoViewModel(userRepository()));
      map.put(app.profile.edit.UserViewModel.class, () -> new app.profile.edit.UserViewModel(userRepository()));
      map.put(app.profile.edit.UserViewModel2.class, () -> new app.profile.edit.UserViewModel2(userRepository()));
      map.put(app.profile.edit.WorkEditViewModel.class, () -> new app.profile.edit.WorkEditViewModel(userRepository(), sysRepository()));
      // app.profile.select.LoginViewModel: app.profile.select.LoginViewModel: no binding for param repository: app.data.repository.LoginRegisterRepository
      // app.profile.select.RegisterViewModel: app.profile.select.RegisterViewModel: no binding for param repository: app.data.repository.LoginRegisterRepository
      map.put(app.profile.setting.BindAccountViewModel.class, () -> new app.profile.setting.BindAccountViewModel(userRepository()));
      map.put(app.profile.setting.OrderViewModel.class, () -> new app.profile.setting.OrderViewModel(userRepository()));
      map.put(app.profile.setting.ProfileCollectListViewModel.class, () -> new app.profile.setting.ProfileCollectListViewModel(userRepository()));
      map.put(app.profile.setting.SafeCenterPunishViewModel.class, () -> new app.profile.setting.SafeCenterPunishViewModel(sysRepository(), userRepository(), thirdAppRepository()));
      map.put(app.profile.setting.SignOutResultViewModel.class, () -> new app.profile.setting.SignOutResultViewModel(userRepository()));
      map.put(app.profile.setting.SignOutSendCodeViewModel.class, () -> new app.profile.setting.SignOutSendCodeViewModel(userRepository()));
      map.put(app.profile.setting.SignOutViewModel.class, () -> new app.profile.setting.SignOutViewModel(userRepository()));
      // app.promise.RealNameAuthViewModel: app.promise.RealNameAuthViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.promise.RealNameEditViewModel.class, () -> new app.promise.RealNameEditViewModel(userRepository(), thirdAppRepository(), sysRepository(), addButlerUseCase()));
      map.put(app.promise.UserInfoViewModel.class, () -> new app.promise.UserInfoViewModel(userRepository()));
      // app.ralvinia.NewUserViewModel: app.ralvinia.NewUserViewModel: no binding for param strategyContext: strategy.StrategyContext
      // app.ralvinia.RalviNiaViewModel: app.ralvinia.RalviNiaViewModel: no binding for param strategyContext: strategy.StrategyContext
      // app.ralvinia.SupremeFirstRecommendViewModel: app.ralvinia.SupremeFirstRecommendViewModel: no binding for param strategyContext: strategy.StrategyContext
      // app.ralvinia.VipPurchaseViewModel: app.ralvinia.VipPurchaseViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // app.register2.IncomeRegisterViewModel: app.register2.IncomeRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // app.register2.LoginRegisterViewModel: app.register2.LoginRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      map.put(app.screens.SearchDemandSelectorCityViewModel.class, () -> new app.screens.SearchDemandSelectorCityViewModel(userRepository()));
      map.put(app.screens.UserViewModel.class, () -> new app.screens.UserViewModel(userRepository()));
      // app.screens.VipPaymentViewModel: app.screens.VipPaymentViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(app.ui.option.UserOptionViewModel.class, () -> new app.ui.option.UserOptionViewModel(userRepository(), sysRepository()));
      // app.ui.register.PhotoRegisterViewModel: app.ui.register.PhotoRegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // app.ui.register.RegisterStatusViewModel: app.ui.register.RegisterStatusViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // app.ui.register.RegisterViewModel: app.ui.register.RegisterViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      map.put(com.dordenix.garvelor.ui.FaceAuthenticationViewModel.class, () -> new com.dordenix.garvelor.ui.FaceAuthenticationViewModel(application(), userRepository(), thirdAppRepository()));
      // com.dordenix.garvelor.ui.MainActivityModel: com.dordenix.garvelor.ui.MainActivityModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(com.dordenix.garvelor.ui.MainFragmentViewModel.class, () -> new com.dordenix.garvelor.ui.MainFragmentViewModel(sysRepository(), childRepository(), iMRepository()));
      map.put(com.dordenix.garvelor.ui.SplashActivityModel.class, () -> new com.dordenix.garvelor.ui.SplashActivityModel(application(), sysRepository(), childRepository(), pushRepository()));
      // com.dordenix.garvelor.ui.WebViewModel: com.dordenix.garvelor.ui.WebViewModel: no binding for param jsContext: t6.JsContext
      // com.dordenix.garvelor.ui.contact.BeFavoriteViewModel: com.dordenix.garvelor.ui.contact.BeFavoriteViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.contact.Card: com.dordenix.garvelor.ui.contact.Card: no binding for param childInfo: app.child.ChildInfo
      // com.dordenix.garvelor.ui.contact.FavoriteViewModel: com.dordenix.garvelor.ui.contact.FavoriteViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.contact.MessageTabViewModel: com.dordenix.garvelor.ui.contact.MessageTabViewModel: no binding for param childRepository: d4.ChildRepository
      // com.dordenix.garvelor.ui.contact.VisitViewModel: com.dordenix.garvelor.ui.contact.VisitViewModel: no binding for param strategyContext: strategy.StrategyContext
      // com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel: com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.CardActivationDialogViewModel: com.dordenix.garvelor.ui.dialog.CardActivationDialogViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.dialog.ContactCheckTipViewModel: com.dordenix.garvelor.ui.dialog.ContactCheckTipViewModel: no binding for param repository: repository.UserRepository
      // com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel: com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.CouponInfoViewModel: com.dordenix.garvelor.ui.dialog.CouponInfoViewModel: no binding for param paymentRepository: repository.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.FeedBackChildViewModel: com.dordenix.garvelor.ui.dialog.FeedBackChildViewModel: no binding for param repository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.FeedbackPhoneViewModel: com.dordenix.garvelor.ui.dialog.FeedbackPhoneViewModel: no binding for param repository: d4.ChildRepository
      // com.dordenix.garvelor.ui.dialog.FollowWXOfficialViewModel: com.dordenix.garvelor.ui.dialog.FollowWXOfficialViewModel: no binding for param sysRepository: d4.SysRepository
      // com.dordenix.garvelor.ui.dialog.FreeContactTipViewModel: com.dordenix.garvelor.ui.dialog.FreeContactTipViewModel: no binding for param childRepository: d4.ChildRepository
      // com.dordenix.garvelor.ui.dialog.GoodInfoViewModel: com.dordenix.garvelor.ui.dialog.GoodInfoViewModel: no binding for param thirdAppRepository: repository.ThirdAppRepository
      // com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogVIewModel: com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogVIewModel: no binding for param childRepository: d4.ChildRepository
      // com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogVIewModel: com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogVIewModel: no binding for param paymentRepository: d4.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo2ViewModel: com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo2ViewModel: no binding for param childRepository: com.dordenix.garvelor.data.repositories.ChildRepository
      // com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo4ViewModel: com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo4ViewModel: no binding for param childRepository: se.ChildRepository
      // com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo6ViewModel: com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo6ViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7ViewModel: com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7ViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.MonthCardGoodInfoViewModel: com.dordenix.garvelor.ui.dialog.MonthCardGoodInfoViewModel: no binding for param childRepository: com.dordenix.garvelor.data.repositories.ChildRepository
      // com.dordenix.garvelor.ui.dialog.PayErrorViewModel: com.dordenix.garvelor.ui.dialog.PayErrorViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessViewModel: com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessViewModel: no binding for param repository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.ReportPhoneViewModel: com.dordenix.garvelor.ui.dialog.ReportPhoneViewModel: no binding for param repository: repository.ChildRepository
      // com.dordenix.garvelor.ui.dialog.RiseInPriceViewModel: com.dordenix.garvelor.ui.dialog.RiseInPriceViewModel: no binding for param sysRepository: se.SysRepository
      // com.dordenix.garvelor.ui.dialog.SecondCollectGuideViewModel: com.dordenix.garvelor.ui.dialog.SecondCollectGuideViewModel: no binding for param strategyContext: strategy.StrategyContext
      // com.dordenix.garvelor.ui.dialog.ShareCardViewModel: com.dordenix.garvelor.ui.dialog.ShareCardViewModel: no binding for param thirdAppRepository: com.dordenix.garvelor.data.repository.ThirdAppRepository
      // com.dordenix.garvelor.ui.dialog.ShareTypeSelectViewModel: com.dordenix.garvelor.ui.dialog.ShareTypeSelectViewModel: no binding for param thirdAppRepository: com.dordenix.garvelor.data.repository.ThirdAppRepository
      // com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondViewModel: com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondViewModel: no binding for param paymentRepository: com.dordenix.garvelor.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.VIPBuySecondViewModel: com.dordenix.garvelor.ui.dialog.VIPBuySecondViewModel: no binding for param paymentRepository: com.dordenix.garvelor.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.VIPLoveForeverViewModel: com.dordenix.garvelor.ui.dialog.VIPLoveForeverViewModel: no binding for param sysRepository: repository.SysRepository
      // com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel: com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel: no binding for param paymentRepository: com.dordenix.garvelor.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.dialog.VIPTrialViewModel: com.dordenix.garvelor.ui.dialog.VIPTrialViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.feed.CallHelpViewModel: com.dordenix.garvelor.ui.feed.CallHelpViewModel: no binding for param addButlerUseCase: v3.AddButlerUseCase
      // com.dordenix.garvelor.ui.feed.Data: com.dordenix.garvelor.ui.feed.Data: no binding for param parent: app.profile.ParentEntity
      map.put(com.dordenix.garvelor.ui.feed.HomeChildViewModel.class, () -> new com.dordenix.garvelor.ui.feed.HomeChildViewModel());
      // com.dordenix.garvelor.ui.feed.HomeRegisterGuideDialogViewModel: com.dordenix.garvelor.ui.feed.HomeRegisterGuideDialogViewModel: no binding for param registerRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel: com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.feed.PaySuccessViewModel: com.dordenix.garvelor.ui.feed.PaySuccessViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.feed.UnLoginContactViewModel: com.dordenix.garvelor.ui.feed.UnLoginContactViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel: com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.list.HistoryRootViewModel: com.dordenix.garvelor.ui.feed.list.HistoryRootViewModel: no binding for param sysRepository: repository.SysRepository
      // com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel: com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.feed.list.RalviNiaViewModel: com.dordenix.garvelor.ui.feed.list.RalviNiaViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel: com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel: no binding for param childRepository: com.dordenix.garvelor.data.repositories.ChildRepository
      // com.dordenix.garvelor.ui.feed.list.SearchDemandHistoryViewModel: com.dordenix.garvelor.ui.feed.list.SearchDemandHistoryViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyViewModel: com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyViewModel: no binding for param paymentRepository: repository.PaymentRepository
      // com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendViewModel: com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendViewModel: no binding for param childRepository: repository.ChildRepository
      map.put(com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.class, () -> new com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel(sysRepository(), userRepository()));
      // com.dordenix.garvelor.ui.feed.onestep.viewholder.HomeRequestSchoolViewModel: com.dordenix.garvelor.ui.feed.onestep.viewholder.HomeRequestSchoolViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.feed.search.NeedBuy: com.dordenix.garvelor.ui.feed.search.NeedBuy: cannot resolve param pair: Pair<List<SupremeDanMu>, SkuListV2>
      // com.dordenix.garvelor.ui.feed.search.SearchConditionPreviewViewModel: com.dordenix.garvelor.ui.feed.search.SearchConditionPreviewViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandBuyViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandBuyViewModel: no binding for param paymentRepository: d4.PaymentRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandPreviewViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandPreviewViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2ViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2ViewModel: no binding for param childRepository: d4.ChildRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandSelectorCityViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandSelectorCityViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandTryResultViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandTryResultViewModel: no binding for param childRepository: repository.ChildRepository
      // com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel: com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.host.SwitchHostViewModel: com.dordenix.garvelor.ui.host.SwitchHostViewModel: no binding for param sysRepository: d4.SysRepository
      // com.dordenix.garvelor.ui.login.LoginCodeViewModel: com.dordenix.garvelor.ui.login.LoginCodeViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.login.LoginMobileViewModel: com.dordenix.garvelor.ui.login.LoginMobileViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.login.LoginStartViewModel: com.dordenix.garvelor.ui.login.LoginStartViewModel: no binding for param loginRegisterRepository: d4.LoginRegisterRepository
      // com.dordenix.garvelor.ui.login.LoginViewModel: com.dordenix.garvelor.ui.login.LoginViewModel: no binding for param thirdAppRepository: d4.ThirdAppRepository
      // com.dordenix.garvelor.ui.miniapp.SplashMiniAppViewModel: com.dordenix.garvelor.ui.miniapp.SplashMiniAppViewModel: no binding for param accountProvider: account.AccountProvider
      // com.dordenix.garvelor.ui.miniapp.SplashViewModel: com.dordenix.garvelor.ui.miniapp.SplashViewModel: no binding for param accountProvider: common.AccountProvider
      // com.dordenix.garvelor.ui.moments.MomentViewModel: com.dordenix.garvelor.ui.moments.MomentViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoViewModel: com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoViewModel: no binding for param strategyContext: strategy.StrategyContext
      // com.dordenix.garvelor.ui.profile.BindAccountViewModel: com.dordenix.garvelor.ui.profile.BindAccountViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.ProfileChildDetailViewModel: com.dordenix.garvelor.ui.profile.ProfileChildDetailViewModel: no binding for param repository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.ProfileEditViewModel: com.dordenix.garvelor.ui.profile.ProfileEditViewModel: no binding for param repository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.ProfileSelfViewModel: com.dordenix.garvelor.ui.profile.ProfileSelfViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.SettingViewModel: com.dordenix.garvelor.ui.profile.SettingViewModel: no binding for param userRepository: core.UserRepository
      // com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel: com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel(userRepository(), sysRepository()));
      // com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialogModel: com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialogModel: no binding for param userRepository: core.UserRepository
      // com.dordenix.garvelor.ui.profile.auth.FaceAuthStartModel: com.dordenix.garvelor.ui.profile.auth.FaceAuthStartModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.auth.ForbiddenViewModel: com.dordenix.garvelor.ui.profile.auth.ForbiddenViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.auth.PermissionRequestViewModel: com.dordenix.garvelor.ui.profile.auth.PermissionRequestViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.dialog.HideChildCardViewModel: com.dordenix.garvelor.ui.profile.dialog.HideChildCardViewModel: no binding for param repository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.EditCityPayViewModel: com.dordenix.garvelor.ui.profile.edit.EditCityPayViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditAgeViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditAgeViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditCarViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditCarViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditCityViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditCityViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditDiplomaViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditDiplomaViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditGenderViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditGenderViewModel: no binding for param userRepository: z3.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditHeightViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditHeightViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditHouseViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditHouseViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditIncomeViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditIncomeViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditNameViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditNameViewModel: no binding for param repository: d4.UserRepository
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel(userRepository(), sysRepository()));
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkViewModel: com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.options.RequireOptionsViewModel: com.dordenix.garvelor.ui.profile.options.RequireOptionsViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitViewModel: com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.options.onestep.OneStepConfigViewModel: com.dordenix.garvelor.ui.profile.options.onestep.OneStepConfigViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionViewModel: com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.options.smart.SmartOptionsViewModel: com.dordenix.garvelor.ui.profile.options.smart.SmartOptionsViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.promise.AuthenticationListViewModel: com.dordenix.garvelor.ui.profile.promise.AuthenticationListViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.promise.RealNameAuthViewModel: com.dordenix.garvelor.ui.profile.promise.RealNameAuthViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.promise.RealNameEditViewModel: com.dordenix.garvelor.ui.profile.promise.RealNameEditViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel: com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel: no binding for param childId: long
      // com.dordenix.garvelor.ui.profile.setting.BindAccountViewModel: com.dordenix.garvelor.ui.profile.setting.BindAccountViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.setting.HideChildCardViewModel: com.dordenix.garvelor.ui.profile.setting.HideChildCardViewModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel: com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishViewModel: com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishViewModel: no binding for param sysRepository: d4.SysRepository
      // com.dordenix.garvelor.ui.profile.setting.SettingViewModel: com.dordenix.garvelor.ui.profile.setting.SettingViewModel: no binding for param loginOutContext: app.ui.LoginOutViewModel
      // com.dordenix.garvelor.ui.profile.setting.SignOutRelieveViewModel: com.dordenix.garvelor.ui.profile.setting.SignOutRelieveViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.setting.SignOutResultViewModel: com.dordenix.garvelor.ui.profile.setting.SignOutResultViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeViewModel: com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeViewModel: no binding for param userRepository: d4.UserRepository
      // com.dordenix.garvelor.ui.profile.setting.SignOutViewModel: com.dordenix.garvelor.ui.profile.setting.SignOutViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // com.dordenix.garvelor.ui.register.BindChildSuccessViewModel: com.dordenix.garvelor.ui.register.BindChildSuccessViewModel: no binding for param repository: repository.UserRepository
      // com.dordenix.garvelor.ui.register.GenderRegisterModel: com.dordenix.garvelor.ui.register.GenderRegisterModel: no binding for param loginRegisterRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.PhotoRegisterViewModel: com.dordenix.garvelor.ui.register.PhotoRegisterViewModel: no binding for param userRepository: repository.UserRepository
      // com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel: com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel: no binding for param loginRegisterRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel: com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel: no binding for param loginRegisterRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel: com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel: no binding for param loginRegisterRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.city.CityNewRegister2Model: com.dordenix.garvelor.ui.register.city.CityNewRegister2Model: no binding for param repository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.city.CityNewRegisterModel: com.dordenix.garvelor.ui.register.city.CityNewRegisterModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.city.CityRegisterModel: com.dordenix.garvelor.ui.register.city.CityRegisterModel: no binding for param loginRegisterRepository: repository.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel: com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel: no binding for param loginRegisterRepository: d4.LoginRegisterRepository
      // com.dordenix.garvelor.ui.register.single.IncomeRegisterModel: com.dordenix.garvelor.ui.register.single.IncomeRegisterModel: no binding for param repository: d4.UserRepository
      // com.dordenix.garvelor.ui.spring2024.VideoListViewModel: com.dordenix.garvelor.ui.spring2024.VideoListViewModel: no binding for param repository: c6.VideoRepository
      // com.dordenix.garvelor.ui.springfestival.SpringFestivalHomeViewModel: com.dordenix.garvelor.ui.springfestival.SpringFestivalHomeViewModel: no binding for param springFestivalRepository: repository.SpringFestivalRepository
      // com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel: com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel: no binding for param springFestivalRepository: repository.SpringFestivalRepository
      // com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoListViewModel: com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoListViewModel: no binding for param springFestivalRepository: sf.SpringFestivalRepository
      // com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoViewModel: com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoViewModel: no binding for param paymentRepository: com.dordenix.garvelor.data.repositories.PaymentRepository
      // com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListViewModel: com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListViewModel: no binding for param paymentRepository: com.dordenix.garvelor.data.repositories.PaymentRepository
      // com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationConfirmViewModel: com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationConfirmViewModel: no binding for param userRepository: sf.UserRepository
      // com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationViewModel: com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationViewModel: no binding for param userRepository: core.UserRepository
      // com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemViewModel: com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemViewModel: no binding for param springFestivalRepository: sf.SpringFestivalRepository
      // com.dordenix.garvelor.ui.supreme.JalveNixDialogViewModel: com.dordenix.garvelor.ui.supreme.JalveNixDialogViewModel: no binding for param paymentRepository: repository.PaymentRepository
      // com.dordenix.garvelor.ui.supreme.SupremeViewModel: com.dordenix.garvelor.ui.supreme.SupremeViewModel: no binding for param jsContext: js.JsContext
      // com.dordenix.garvelor.ui.wx.WxBindActivityModel: com.dordenix.garvelor.ui.wx.WxBindActivityModel: no binding for param userRepository: repository.UserRepository
      // jalvenix.JalveNixDialogViewModel: jalvenix.JalveNixDialogViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      // login.AgreementViewModel: login.AgreementViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // login.LoginCodeViewModel: login.LoginCodeViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // login.LoginMobileViewModel: login.LoginMobileViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      // login.LoginStartViewModel: login.LoginStartViewModel: no binding for param loginRegisterRepository: app.data.repository.LoginRegisterRepository
      map.put(smart.SmartOptionsViewModel.class, () -> new smart.SmartOptionsViewModel(userRepository(), sysRepository()));
      // ui.profile.ProfileEditViewModel: ui.profile.ProfileEditViewModel: no binding for param paymentRepository: app.data.repository.PaymentRepository
      map.put(ui.profile2.OneStepConfigViewModel.class, () -> new ui.profile2.OneStepConfigViewModel(userRepository(), sysRepository()));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
