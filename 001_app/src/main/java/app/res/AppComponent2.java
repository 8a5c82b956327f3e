/*
 * An application-wide dependency container. A Builder takes the ApplicationContextModule; after
 * that, each binding is built on first request by a synchronized accessor and cached in its field,
 * so each object exists once per AppComponent2 and is shared by everything that asks for it.
 * Activity, fragment and ViewModel components are inner classes, reached through
 * retainedComponentBuilder, ActivityRetainedC and ActivityC. They keep no caches of their own and
 * call back into these accessors. ViewModels come by two routes: ViewModelC's map of providers,
 * keyed by the classes in viewModelKeys, and factories that FragmentC installs on fragments
 * needing per-instance arguments such as a child id.
 */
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

public final class AppComponent2 extends WorkerComponent {
  /**
   * The only module handed in from outside; context() and application() read it on every call, and
   * every provider below gets its Context from there.
   */
  private final ApplicationContextModule applicationContextModule;
  /**
   * Module objects are created with the component and passed as the first argument of the matching
   * Provide...Factory calls, appModule for stores and app-level objects, networkModule for the
   * APIs, databaseModule for the database and DAOs.
   */
  private final app.di.AppModule appModule = new app.di.AppModule();
  private final app.di.NetworkModule networkModule = new app.di.NetworkModule();
  private final app.di.DatabaseModule databaseModule = new app.di.DatabaseModule();

  /**
   * Private, so a component can only come from Builder.build, which checks that the context module
   * is present.
   */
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

    /**
     * Fails fast: AppComponent2.builder().build() without applicationContextModule(...) throws
     * IllegalStateException instead of building a component whose providers would lack a Context.
     */
    public AppComponent2 build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException("ApplicationContextModule must be set");
      }
      return new AppComponent2(applicationContextModule);
    }
  }

  /**
   * Not cached: each call asks the module again. All providers, and the inner components'
   * context() methods, get their Context here.
   */
  Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  /**
   * Within this class, only ViewModels that take an Application use it: ButlerViewModel,
   * FaceAuthViewModel, MainActivityModel, app.main.SplashViewModel, WebViewModel,
   * SplashMiniAppViewModel, SupremeViewModel and WxBindActivityModel.
   */
  Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  /**
   * Each cached binding has a field like this one. Null means not yet built, and the accessor
   * fills it once; a provider that returned null would simply be asked again on the next call.
   */
  private app.api.AuthApi _authApi;

  /**
   * The accessors synchronize on the component itself, and the inner components' calls resolve to
   * this same object. Two threads asking at once therefore get one instance, and nested builds
   * re-enter the same lock. Within this class, userRepository and loginRegisterRepository take
   * this API.
   */
  synchronized app.api.AuthApi authApi() {
    if (_authApi == null) {
      _authApi = app.di.ProvideAuthApiFactory.provide(networkModule, context());
    }
    return _authApi;
  }

  private app.api.UserApi _userApi;

  /**
   * Within this class, userRepository and loginRegisterRepository take it, so both repositories
   * talk through the same API object.
   */
  synchronized app.api.UserApi userApi() {
    if (_userApi == null) {
      _userApi = app.di.ProvideUserApiFactory.provide(networkModule, context());
    }
    return _userApi;
  }

  private com.dordenix.garvelor.data.AppDatabase _appDatabase;

  /**
   * parentDao, childDao and iMSessionDao are derived from this object, and childRepository and
   * iMRepository also take it directly, so all of them share one database instance.
   */
  synchronized com.dordenix.garvelor.data.AppDatabase appDatabase() {
    if (_appDatabase == null) {
      _appDatabase = app.di.ProvideAppDatabaseFactory.provide(databaseModule, context());
    }
    return _appDatabase;
  }

  private app.child.dao.ParentDao _parentDao;

  /**
   * Calling this builds appDatabase first if needed. It is taken by userRepository,
   * thirdAppRepository, pushRepository and loginRegisterRepository, and set on ActionActivity by
   * ActivityC.onActivityReady.
   */
  synchronized app.child.dao.ParentDao parentDao() {
    if (_parentDao == null) {
      _parentDao = app.di.ProvideParentDaoFactory.provide(databaseModule, appDatabase());
    }
    return _parentDao;
  }

  private androidx.datastore.core.DataStore<app.register.RegisterInfo> _dataStoreRegisterInfo;

  /**
   * Caching the DataStore keeps one instance per file in the process, which DataStore requires.
   * userRepository and loginRegisterRepository share it.
   */
  synchronized androidx.datastore.core.DataStore<app.register.RegisterInfo> dataStoreRegisterInfo() {
    if (_dataStoreRegisterInfo == null) {
      _dataStoreRegisterInfo = app.di.ProvideRegisterInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreRegisterInfo;
  }

  private androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> _dataStorePreferences;

  /**
   * The one preferences DataStore of the component, shared by userRepository, configPullContext,
   * sysRepository, childRepository and TestEntranceViewModel. An edit through any of them is seen
   * by the others.
   */
  synchronized androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> dataStorePreferences() {
    if (_dataStorePreferences == null) {
      _dataStorePreferences = app.di.ProvidePreferencesDataStoreFactory.provide(appModule, context());
    }
    return _dataStorePreferences;
  }

  private app.data.repository.UserRepository _userRepository;

  /**
   * A first call builds, in argument order, authApi, userApi, parentDao (with appDatabase), the
   * register-info store and the preferences store, all under the component lock. It is the binding
   * most ViewModels in the map take.
   */
  synchronized app.data.repository.UserRepository userRepository() {
    if (_userRepository == null) {
      _userRepository = new app.data.repository.UserRepository(authApi(), userApi(), parentDao(), dataStoreRegisterInfo(), dataStorePreferences());
    }
    return _userRepository;
  }

  private com.tencent.mm.opensdk.openapi.IWXAPI _iWXAPI;

  /**
   * Within this class, only thirdAppRepository takes this WeChat API object.
   */
  synchronized com.tencent.mm.opensdk.openapi.IWXAPI iWXAPI() {
    if (_iWXAPI == null) {
      _iWXAPI = app.di.ProvideWxApiFactory.provide(appModule, context());
    }
    return _iWXAPI;
  }

  private app.api.ConfigApi _configApi;

  /**
   * Taken by butlerContext, thirdAppRepository, configPullContext, sysRepository, pushRepository,
   * loginRegisterRepository and iMRepository, and returned by getApi, so every path shares one
   * instance.
   */
  synchronized app.api.ConfigApi configApi() {
    if (_configApi == null) {
      _configApi = app.di.ProvideConfigApiFactory.provide(networkModule, context());
    }
    return _configApi;
  }

  private androidx.datastore.core.DataStore<app.profile.ButlerInfo> _dataStoreButlerInfo;

  /**
   * The store of the ButlerInfo message (added, strategy, paster flag, link). Within this class,
   * only butlerContext reads or writes it.
   */
  synchronized androidx.datastore.core.DataStore<app.profile.ButlerInfo> dataStoreButlerInfo() {
    if (_dataStoreButlerInfo == null) {
      _dataStoreButlerInfo = app.di.ProvideButlerInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreButlerInfo;
  }

  private app.butler.ButlerContext _butlerContext;

  /**
   * Built from the context, the ButlerInfo store and configApi. thirdAppRepository and
   * sysRepository both take it, so their butler state comes from one object.
   */
  synchronized app.butler.ButlerContext butlerContext() {
    if (_butlerContext == null) {
      _butlerContext = new app.butler.ButlerContext(context(), dataStoreButlerInfo(), configApi());
    }
    return _butlerContext;
  }

  private app.data.repository.ThirdAppRepository _thirdAppRepository;

  /**
   * A first call may build iWXAPI, configApi, butlerContext (and its store), parentDao and
   * appDatabase before the repository itself. Many ViewModels, use cases and factories below take
   * the result.
   */
  synchronized app.data.repository.ThirdAppRepository thirdAppRepository() {
    if (_thirdAppRepository == null) {
      _thirdAppRepository = new app.data.repository.ThirdAppRepository(iWXAPI(), configApi(), butlerContext(), parentDao(), context());
    }
    return _thirdAppRepository;
  }

  private androidx.datastore.core.DataStore<app.butler.LiveBannerInfo> _dataStoreLiveBannerInfo;

  /**
   * Shared by sysRepository and childRepository, so a live banner stored by one is visible to the
   * other.
   */
  synchronized androidx.datastore.core.DataStore<app.butler.LiveBannerInfo> dataStoreLiveBannerInfo() {
    if (_dataStoreLiveBannerInfo == null) {
      _dataStoreLiveBannerInfo = app.di.ProvideLiveBannerInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreLiveBannerInfo;
  }

  private androidx.datastore.core.DataStore<app.child.SearchFilter> _dataStoreSearchFilter;

  /**
   * Within this class, only sysRepository takes the search filter store.
   */
  synchronized androidx.datastore.core.DataStore<app.child.SearchFilter> dataStoreSearchFilter() {
    if (_dataStoreSearchFilter == null) {
      _dataStoreSearchFilter = app.di.ProvideSearchFilterDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreSearchFilter;
  }

  private androidx.datastore.core.DataStore<app.butler.HistoryTipState> _dataStoreHistoryTipState;

  /**
   * Within this class, only sysRepository takes the history tip store.
   */
  synchronized androidx.datastore.core.DataStore<app.butler.HistoryTipState> dataStoreHistoryTipState() {
    if (_dataStoreHistoryTipState == null) {
      _dataStoreHistoryTipState = app.di.ProvideHistoryTipStateDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreHistoryTipState;
  }

  private app.config.ConfigPullContext _configPullContext;

  /**
   * Built by the app module's provider from the preferences store and configApi; within this
   * class, only sysRepository takes it.
   */
  synchronized app.config.ConfigPullContext configPullContext() {
    if (_configPullContext == null) {
      _configPullContext = app.di.ProvideConfigPullContextFactory.provide(appModule, dataStorePreferences(), configApi());
    }
    return _configPullContext;
  }

  private app.data.repository.SysRepository _sysRepository;

  /**
   * This repository has eight dependencies. Its preferences and live banner stores are the same
   * instances userRepository and childRepository hold, and its butlerContext is the one
   * thirdAppRepository holds.
   */
  synchronized app.data.repository.SysRepository sysRepository() {
    if (_sysRepository == null) {
      _sysRepository = new app.data.repository.SysRepository(context(), configApi(), dataStorePreferences(), butlerContext(), dataStoreLiveBannerInfo(), dataStoreSearchFilter(), dataStoreHistoryTipState(), configPullContext());
    }
    return _sysRepository;
  }

  private app.butler.ButlerManager _butlerManager;

  /**
   * Combines sysRepository, userRepository and thirdAppRepository. Both ForbiddenViewModel classes
   * and UserPhoto take it from the ViewModel map.
   */
  synchronized app.butler.ButlerManager butlerManager() {
    if (_butlerManager == null) {
      _butlerManager = new app.butler.ButlerManager(sysRepository(), userRepository(), thirdAppRepository());
    }
    return _butlerManager;
  }

  private app.api.ChildApi _childApi;

  /**
   * Taken by childRepository and iCallRepository, and returned by getRepository2; all three share
   * this one API object.
   */
  synchronized app.api.ChildApi childApi() {
    if (_childApi == null) {
      _childApi = app.di.ProvideChildApiFactory.provide(networkModule, context());
    }
    return _childApi;
  }

  private app.child.dao.ChildDao _childDao;

  /**
   * childRepository and momentRepository get the same DAO, both derived from the shared
   * appDatabase.
   */
  synchronized app.child.dao.ChildDao childDao() {
    if (_childDao == null) {
      _childDao = app.di.ProvideChildDaoFactory.provide(databaseModule, appDatabase());
    }
    return _childDao;
  }

  private app.net.AccountProvider _accountProvider;

  /**
   * Built by the app module's provider from the context. It is taken by childRepository,
   * loginRegisterRepository and jSContext, and by the two ViewModels of the miniapp package.
   */
  synchronized app.net.AccountProvider accountProvider() {
    if (_accountProvider == null) {
      _accountProvider = app.di.ProvideAccountProviderFactory.provide(appModule, context());
    }
    return _accountProvider;
  }

  private androidx.datastore.core.DataStore<app.child.ContactStatistics> _dataStoreContactStatistics;

  /**
   * Shared by childRepository and RalviNiaViewModel, which reads the store directly instead of
   * through the repository.
   */
  synchronized androidx.datastore.core.DataStore<app.child.ContactStatistics> dataStoreContactStatistics() {
    if (_dataStoreContactStatistics == null) {
      _dataStoreContactStatistics = app.di.ProvideContactStatisticsDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreContactStatistics;
  }

  private androidx.datastore.core.DataStore<app.child.PasterBanner> _dataStorePasterBanner;

  /**
   * Within this class, only childRepository takes the paster banner store.
   */
  synchronized androidx.datastore.core.DataStore<app.child.PasterBanner> dataStorePasterBanner() {
    if (_dataStorePasterBanner == null) {
      _dataStorePasterBanner = app.di.ProvidePasterBannerDataStoreFactory.provide(appModule, context());
    }
    return _dataStorePasterBanner;
  }

  private androidx.datastore.core.DataStore<app.child.RecommendConfig> _dataStoreRecommendConfig;

  /**
   * Shared by childRepository and TestEntranceViewModel, which gets the store itself.
   */
  synchronized androidx.datastore.core.DataStore<app.child.RecommendConfig> dataStoreRecommendConfig() {
    if (_dataStoreRecommendConfig == null) {
      _dataStoreRecommendConfig = app.di.ProvideRecommendConfigDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreRecommendConfig;
  }

  private androidx.datastore.core.DataStore<app.billing.VipInfo> _dataStoreVipInfo;

  /**
   * childRepository and paymentRepository hold the same VIP store, so a membership change written
   * by one is read by the other.
   */
  synchronized androidx.datastore.core.DataStore<app.billing.VipInfo> dataStoreVipInfo() {
    if (_dataStoreVipInfo == null) {
      _dataStoreVipInfo = app.di.ProvideVipInfoDataStoreFactory.provide(appModule, context());
    }
    return _dataStoreVipInfo;
  }

  private app.data.repository.ChildRepository _childRepository;

  /**
   * The widest repository: ten dependencies. A first call holds the component lock while building
   * childApi, appDatabase, childDao, accountProvider and five DataStores, so other threads asking
   * for any binding wait until it is done.
   */
  synchronized app.data.repository.ChildRepository childRepository() {
    if (_childRepository == null) {
      _childRepository = new app.data.repository.ChildRepository(childApi(), appDatabase(), childDao(), accountProvider(), dataStoreContactStatistics(), dataStorePreferences(), dataStoreLiveBannerInfo(), dataStorePasterBanner(), dataStoreRecommendConfig(), dataStoreVipInfo());
    }
    return _childRepository;
  }

  private app.butler2.AddButlerUseCase _addButlerUseCase;

  /**
   * Built from thirdAppRepository and childRepository. IMViewModel and many map entries take it,
   * among them ForbiddenViewModel, AddButlerViewModel, ButlerViewModel, MainActivityModel,
   * CallHelpViewModel, WebViewModel and SupremeViewModel.
   */
  synchronized app.butler2.AddButlerUseCase addButlerUseCase() {
    if (_addButlerUseCase == null) {
      _addButlerUseCase = new app.butler2.AddButlerUseCase(thirdAppRepository(), childRepository());
    }
    return _addButlerUseCase;
  }

  private app.api.PaymentApi _paymentApi;

  /**
   * Within this class, only paymentRepository takes it.
   */
  synchronized app.api.PaymentApi paymentApi() {
    if (_paymentApi == null) {
      _paymentApi = app.di.ProvidePaymentApiFactory.provide(networkModule, context());
    }
    return _paymentApi;
  }

  private app.data.repository.PaymentRepository _paymentRepository;

  /**
   * Built from paymentApi and the VIP store it shares with childRepository. Most purchase-related
   * ViewModels and factories take this instance.
   */
  synchronized app.data.repository.PaymentRepository paymentRepository() {
    if (_paymentRepository == null) {
      _paymentRepository = new app.data.repository.PaymentRepository(paymentApi(), dataStoreVipInfo());
    }
    return _paymentRepository;
  }

  private app.data.repository.PushRepository _pushRepository;

  /**
   * Taken by loginOutViewModel, app.main.SplashViewModel and both SettingViewModel classes, and
   * set on ActionActivity by ActivityC.onActivityReady.
   */
  synchronized app.data.repository.PushRepository pushRepository() {
    if (_pushRepository == null) {
      _pushRepository = new app.data.repository.PushRepository(context(), configApi(), parentDao());
    }
    return _pushRepository;
  }

  private app.data.repository.LoginRegisterRepository _loginRegisterRepository;

  /**
   * Shares authApi, userApi, the register-info store and parentDao with userRepository, and adds
   * configApi and accountProvider.
   */
  synchronized app.data.repository.LoginRegisterRepository loginRegisterRepository() {
    if (_loginRegisterRepository == null) {
      _loginRegisterRepository = new app.data.repository.LoginRegisterRepository(authApi(), userApi(), configApi(), accountProvider(), dataStoreRegisterInfo(), parentDao());
    }
    return _loginRegisterRepository;
  }

  private app.api.ImApi _imApi;

  /**
   * Within this class, only iMRepository takes it.
   */
  synchronized app.api.ImApi imApi() {
    if (_imApi == null) {
      _imApi = app.di.ProvideImApiFactory.provide(networkModule, context());
    }
    return _imApi;
  }

  private app.child.dao.IMSessionDao _iMSessionDao;

  /**
   * Derived from the shared appDatabase; within this class, only iMRepository takes it.
   */
  synchronized app.child.dao.IMSessionDao iMSessionDao() {
    if (_iMSessionDao == null) {
      _iMSessionDao = app.di.ProvideImSessionDaoFactory.provide(databaseModule, appDatabase());
    }
    return _iMSessionDao;
  }

  private app.data.repository.IMRepository _iMRepository;

  /**
   * Taken by loginOutViewModel, jSContext, iMAutoReportSource, CardMoreActionViewModel,
   * IMViewModel, MainFragmentViewModel and MessageTabViewModel.
   */
  synchronized app.data.repository.IMRepository iMRepository() {
    if (_iMRepository == null) {
      _iMRepository = new app.data.repository.IMRepository(imApi(), iMSessionDao(), configApi(), appDatabase());
    }
    return _iMRepository;
  }

  private app.ui.LoginOutViewModel _loginOutViewModel;

  /**
   * Built by the app module's provider from six repositories and cached like any binding. It lives
   * as long as the component, and one instance is shared by both SwitchHostViewModel classes,
   * MainActivityModel and the setting screen's SettingViewModel, rather than being scoped to one
   * screen.
   */
  synchronized app.ui.LoginOutViewModel loginOutViewModel() {
    if (_loginOutViewModel == null) {
      _loginOutViewModel = app.di.ProvideLoginOutViewModelFactory.provide(appModule, pushRepository(), childRepository(), paymentRepository(), loginRegisterRepository(), sysRepository(), iMRepository());
    }
    return _loginOutViewModel;
  }

  private com.dordenix.garvelor.utilities.web.JSContext _jSContext;

  /**
   * Needs seven dependencies. The same instance goes to TestEntranceFragment and to
   * ButlerViewModel, WebViewModel and SupremeViewModel.
   */
  synchronized com.dordenix.garvelor.utilities.web.JSContext jSContext() {
    if (_jSContext == null) {
      _jSContext = new com.dordenix.garvelor.utilities.web.JSContext(context(), paymentRepository(), thirdAppRepository(), accountProvider(), sysRepository(), userRepository(), iMRepository());
    }
    return _jSContext;
  }

  private app.butler2.RemoteNavigationUseCase _remoteNavigationUseCase;

  /**
   * Taken by IMViewModel and MainActivityModel.
   */
  synchronized app.butler2.RemoteNavigationUseCase remoteNavigationUseCase() {
    if (_remoteNavigationUseCase == null) {
      _remoteNavigationUseCase = new app.butler2.RemoteNavigationUseCase(thirdAppRepository(), paymentRepository(), sysRepository(), userRepository(), childRepository());
    }
    return _remoteNavigationUseCase;
  }

  private strategy.StrategyContext _strategyContext;

  /**
   * Built from childRepository, userRepository and paymentRepository; many ViewModels and fragment
   * factories below take this one instance.
   */
  synchronized strategy.StrategyContext strategyContext() {
    if (_strategyContext == null) {
      _strategyContext = new strategy.StrategyContext(childRepository(), userRepository(), paymentRepository());
    }
    return _strategyContext;
  }

  private app.butler2.FavoriteUseCase _favoriteUseCase;

  /**
   * Built from childRepository, sysRepository and paymentRepository. ChildDetailViewModel's
   * factory and the list, contact, moment and search ViewModels in the map share it.
   */
  synchronized app.butler2.FavoriteUseCase favoriteUseCase() {
    if (_favoriteUseCase == null) {
      _favoriteUseCase = new app.butler2.FavoriteUseCase(childRepository(), sysRepository(), paymentRepository());
    }
    return _favoriteUseCase;
  }

  private androidx.core.app.NotificationManagerCompat _notificationManagerCompat;

  /**
   * Within this class, only HomeChildViewModel takes it.
   */
  synchronized androidx.core.app.NotificationManagerCompat notificationManagerCompat() {
    if (_notificationManagerCompat == null) {
      _notificationManagerCompat = app.di.ProvideNotificationManagerFactory.provide(appModule, context());
    }
    return _notificationManagerCompat;
  }

  private app.moments.data.MomentApi _momentApi;

  /**
   * Taken by momentRepository and returned by getRepository, so both share one API object.
   */
  synchronized app.moments.data.MomentApi momentApi() {
    if (_momentApi == null) {
      _momentApi = app.di.ProvideMomentApiFactory.provide(networkModule, context());
    }
    return _momentApi;
  }

  private app.moments.data.MomentRepository _momentRepository;

  /**
   * Combines momentApi with the shared childRepository and childDao; within this class, only
   * MomentViewModel takes it.
   */
  synchronized app.moments.data.MomentRepository momentRepository() {
    if (_momentRepository == null) {
      _momentRepository = new app.moments.data.MomentRepository(momentApi(), childRepository(), childDao());
    }
    return _momentRepository;
  }

  private app.api.SpringFestivalApi _springFestivalApi;

  /**
   * Taken by both videoRepository and springFestivalRepository.
   */
  synchronized app.api.SpringFestivalApi springFestivalApi() {
    if (_springFestivalApi == null) {
      _springFestivalApi = app.di.ProvideSpringFestivalApiFactory.provide(networkModule, context());
    }
    return _springFestivalApi;
  }

  private c6.VideoRepository _videoRepository;

  /**
   * Within this class, only the VideoListViewModel of the spring2024 package takes it.
   */
  synchronized c6.VideoRepository videoRepository() {
    if (_videoRepository == null) {
      _videoRepository = new c6.VideoRepository(springFestivalApi());
    }
    return _videoRepository;
  }

  private repository.SpringFestivalRepository _springFestivalRepository;

  /**
   * Taken by SpringFestivalHomeViewModel, SpringFestivalVideoDetailViewModel,
   * SpringFestivalVideoListViewModel and VideoPlayItemViewModel.
   */
  synchronized repository.SpringFestivalRepository springFestivalRepository() {
    if (_springFestivalRepository == null) {
      _springFestivalRepository = new repository.SpringFestivalRepository(springFestivalApi());
    }
    return _springFestivalRepository;
  }

  private app.ui.RevealQueue _revealQueue;

  /**
   * One queue for the whole component, handed to VisitFragment, IMFragment, MomentFragment,
   * HistoryV2Fragment, NewUserFragment, RalviNiaFragment, SupremeFirstRecommendFragment,
   * SearchDemandResultV2Fragment and RecommendHistoryFragment, so they all feed the same instance.
   */
  synchronized app.ui.RevealQueue revealQueue() {
    if (_revealQueue == null) {
      _revealQueue = app.di.ProvideRevealQueueFactory.provide(appModule, context());
    }
    return _revealQueue;
  }

  private repository.ICallRepository _iCallRepository;

  /**
   * The field has the interface type but holds a CallRepository built from childApi and
   * childRepository. Within this class, only IMViewModel takes it.
   */
  synchronized repository.ICallRepository iCallRepository() {
    if (_iCallRepository == null) {
      _iCallRepository = new repository.CallRepository(childApi(), childRepository());
    }
    return _iCallRepository;
  }

  private com.dordenix.garvelor.ui.contact.im.IUiBridge _iUiBridge;

  /**
   * Needs no dependencies; within this class, only IMViewModel takes it.
   */
  synchronized com.dordenix.garvelor.ui.contact.im.IUiBridge iUiBridge() {
    if (_iUiBridge == null) {
      _iUiBridge = new com.dordenix.garvelor.ui.contact.im.UiBridge();
    }
    return _iUiBridge;
  }

  private com.dordenix.garvelor.ui.contact.im.CheckLevelConditionUseCase _checkLevelConditionUseCase;

  /**
   * Built from paymentRepository; within this class, only IMViewModel takes it.
   */
  synchronized com.dordenix.garvelor.ui.contact.im.CheckLevelConditionUseCase checkLevelConditionUseCase() {
    if (_checkLevelConditionUseCase == null) {
      _checkLevelConditionUseCase = new com.dordenix.garvelor.ui.contact.im.CheckLevelConditionUseCase(paymentRepository());
    }
    return _checkLevelConditionUseCase;
  }

  private com.dordenix.garvelor.ui.contact.im.IMAutoReportSource _iMAutoReportSource;

  /**
   * Built from iMRepository; within this class, only IMViewModel takes it.
   */
  synchronized com.dordenix.garvelor.ui.contact.im.IMAutoReportSource iMAutoReportSource() {
    if (_iMAutoReportSource == null) {
      _iMAutoReportSource = new com.dordenix.garvelor.ui.contact.im.IMAutoReportSource(iMRepository());
    }
    return _iMAutoReportSource;
  }

  private app.moments.data.RevealMomentExpose _revealMomentExpose;

  /**
   * Within this class, only MomentFragment takes it, through MomentsFieldInjector.injectSecondary.
   */
  synchronized app.moments.data.RevealMomentExpose revealMomentExpose() {
    if (_revealMomentExpose == null) {
      _revealMomentExpose = app.di.ProvideRevealMomentExposeFactory.provide(appModule, context());
    }
    return _revealMomentExpose;
  }

  private config.AppConfig _appConfig;

  /**
   * Built with no arguments and cached like the rest; getConfig is its only caller here.
   */
  synchronized config.AppConfig appConfig() {
    if (_appConfig == null) {
      _appConfig = new config.AppConfig();
    }
    return _appConfig;
  }
  /**
   * Sets nothing on the application instance.
   */
  @Override
  public void inject(com.dordenix.garvelor.GarveLorApp initiatorApp) {
  }

  /**
   * Returns the same ChildApi instance that childRepository and iCallRepository hold.
   */
  @Override
  public app.api.ChildApi getRepository2() {
    return childApi();
  }

  /**
   * Returns the same MomentApi instance momentRepository holds.
   */
  @Override
  public app.moments.data.MomentApi getRepository() {
    return momentApi();
  }

  /**
   * Returns the same ConfigApi instance the repositories hold.
   */
  @Override
  public app.api.ConfigApi getApi() {
    return configApi();
  }

  @Override
  public config.AppConfig getConfig() {
    return appConfig();
  }

  /**
   * Empty: no module contributes this flag.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Each build() makes a new ActivityRetainedC with the holder given last. A builder whose holder
   * was never set builds one with null.
   */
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
    // A new map is filled on every call, and ActivityC.getHiltInternalFactoryFactory calls this
    // each time it runs. Every value is true.
    Map<Class<?>, Boolean> keys = new HashMap<>();
    keys.put(app.appeal.ForbiddenViewModel.class, true);
    keys.put(app.appeal.IdentityVerifyViewModel.class, true);
    // Same simple names in different packages, such as app.appeal.UserViewModel and
    // app.list.UserViewModel, are distinct classes and so distinct keys.
    keys.put(app.appeal.UserViewModel.class, true);
    keys.put(app.dialog2.ChildInfoViewModel.class, true);
    keys.put(app.dialog2.ChildPaymentViewModel.class, true);
    keys.put(app.dialog2.ChildStatusViewModel.class, true);
    keys.put(app.dialog2.ChildViewModel.class, true);
    keys.put(app.dialog2.CouponInfoViewModel.class, true);
    keys.put(app.dialog2.FeedbackPhoneViewModel.class, true);
    keys.put(app.dialog2.FollowWxOfficialViewModel.class, true);
    keys.put(app.dialog2.MonthCardViewModel.class, true);
    keys.put(app.dialog2.PaymentThirdAppViewModel.class, true);
    keys.put(app.dialog2.RepositoryViewModel.class, true);
    keys.put(app.dialog2.ShareCardViewModel.class, true);
    keys.put(app.dialog2.SkuListViewModel.class, true);
    keys.put(app.dialog2.TagSelectionViewModel.class, true);
    keys.put(app.dialog2.UserInfoViewModel.class, true);
    keys.put(app.dialog2.UserInfoViewModel2.class, true);
    keys.put(app.dialog2.VipBuyExpiredSecondViewModel.class, true);
    keys.put(app.dialog2.VipBuySecondViewModel.class, true);
    keys.put(app.dialog2.WxAuthViewModel.class, true);
    keys.put(app.feed.AddButlerViewModel.class, true);
    keys.put(app.feed.ChildSyncViewModel.class, true);
    keys.put(app.feed.HomeAddButlerDialogViewModel.class, true);
    keys.put(app.feed.onestep.HomeRequestSchoolViewModel.class, true);
    keys.put(app.host.SwitchHostViewModel.class, true);
    keys.put(app.inject.test.TestEntranceViewModel.class, true);
    keys.put(app.list.UserViewModel.class, true);
    keys.put(app.main.ButlerViewModel.class, true);
    keys.put(app.main.FaceAuthViewModel.class, true);
    keys.put(app.main.MainActivityModel.class, true);
    keys.put(app.main.SplashViewModel.class, true);
    keys.put(app.moments.injection.PreviewMomentChildPhotoViewModel.class, true);
    keys.put(app.options.SingleScrollOptionViewModel.class, true);
    keys.put(app.profile.edit.EditCityPayViewModel.class, true);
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
    keys.put(app.profile.select.LoginViewModel.class, true);
    keys.put(app.profile.select.RegisterViewModel.class, true);
    keys.put(app.profile.setting.BindAccountViewModel.class, true);
    keys.put(app.profile.setting.OrderViewModel.class, true);
    keys.put(app.profile.setting.ProfileCollectListViewModel.class, true);
    keys.put(app.profile.setting.SafeCenterPunishViewModel.class, true);
    keys.put(app.profile.setting.SignOutResultViewModel.class, true);
    keys.put(app.profile.setting.SignOutSendCodeViewModel.class, true);
    keys.put(app.profile.setting.SignOutViewModel.class, true);
    keys.put(app.promise.RealNameAuthViewModel.class, true);
    keys.put(app.promise.RealNameEditViewModel.class, true);
    keys.put(app.promise.UserInfoViewModel.class, true);
    keys.put(app.ralvinia.NewUserViewModel.class, true);
    keys.put(app.ralvinia.RalviNiaViewModel.class, true);
    keys.put(app.ralvinia.SupremeFirstRecommendViewModel.class, true);
    keys.put(app.ralvinia.VipPurchaseViewModel.class, true);
    keys.put(app.register2.IncomeRegisterViewModel.class, true);
    keys.put(app.register2.LoginRegisterViewModel.class, true);
    keys.put(app.screens.SearchDemandSelectorCityViewModel.class, true);
    keys.put(app.screens.UserViewModel.class, true);
    keys.put(app.screens.VipPaymentViewModel.class, true);
    keys.put(app.ui.option.UserOptionViewModel.class, true);
    keys.put(app.ui.register.PhotoRegisterViewModel.class, true);
    keys.put(app.ui.register.RegisterStatusViewModel.class, true);
    keys.put(app.ui.register.RegisterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.MainFragmentViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.WebViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.contact.BeFavoriteViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.contact.ContactedViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.contact.FavoriteViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.contact.MessageTabViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.contact.VisitViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.CardActivationDialogViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.ContactCheckTipViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.CouponInfoViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.FeedBackChildViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.FeedbackPhoneViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.FollowWXOfficialViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.FreeContactTipViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.GoodInfoViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogVIewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogVIewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo2ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo4ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo6ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfoViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.MonthCardSuccessViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.PayErrorViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.ReportPhoneViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.RiseInPriceViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.SecondCollectGuideViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.ShareCardViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.ShareTypeSelectViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.VIPBuySecondViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.VIPLoveForeverViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.dialog.VIPTrialViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.CallHelpViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.HomeChildViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.HomeRegisterGuideDialogViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.PaySuccessViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.UnLoginContactViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.list.HistoryRootViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.onestep.viewholder.HomeRequestSchoolViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchConditionPreviewViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchDemandPreviewViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchDemandTryResultViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.host.SwitchHostViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.login.LoginCodeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.login.LoginMobileViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.login.LoginStartViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.login.LoginViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.miniapp.SplashMiniAppViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.miniapp.SplashViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.moments.MomentViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.BindAccountViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.ProfileChildDetailViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.ProfileEditViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.SettingViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialogModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.FaceAuthStartModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.ForbiddenViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.auth.PermissionRequestViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.dialog.HideChildCardViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.EditCityPayViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditAgeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditCarViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditCityViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditDiplomaViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditGenderViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditHeightViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditHouseViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditIncomeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditNameViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.options.RequireOptionsViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.options.onestep.OneStepConfigViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.options.smart.SmartOptionsViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.promise.AuthenticationListViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.promise.RealNameEditViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.BindAccountViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.HideChildCardViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SettingViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SignOutRelieveViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SignOutResultViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.profile.setting.SignOutViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.BindChildSuccessViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.GenderRegisterModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.PhotoRegisterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.RegisterCardGenerateViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.city.CityNewRegister2Model.class, true);
    keys.put(com.dordenix.garvelor.ui.register.city.CityNewRegisterModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.city.CityRegisterModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel.class, true);
    keys.put(com.dordenix.garvelor.ui.register.single.IncomeRegisterModel.class, true);
    keys.put(com.dordenix.garvelor.ui.spring2024.VideoListViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalHomeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoListViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationConfirmViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.supreme.JalveNixDialogViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.supreme.SupremeViewModel.class, true);
    keys.put(com.dordenix.garvelor.ui.wx.WxBindActivityModel.class, true);
    keys.put(feed.HomeCardViewModel.class, true);
    keys.put(jalvenix.JalveNixDialogViewModel.class, true);
    keys.put(login.AgreementViewModel.class, true);
    keys.put(login.LoginCodeViewModel.class, true);
    keys.put(login.LoginMobileViewModel.class, true);
    keys.put(login.LoginStartViewModel.class, true);
    keys.put(smart.SmartOptionsViewModel.class, true);
    keys.put(ui.profile.ProfileEditViewModel.class, true);
    keys.put(ui.profile.UserPhoto.class, true);
    keys.put(ui.profile2.OneStepConfigViewModel.class, true);
    // The caller owns the returned map; nothing here keeps it.
    return keys;
  }

  /**
   * Holds the saved-state holder and a lifecycle, and makes activity and ViewModel component
   * builders. Its bindings still come from the outer component's caches.
   */
  final class ActivityRetainedC extends ModuleComponent {
    final SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Created with this retained component, so each ActivityRetainedC has its own lifecycle
     * object, returned by getActivityRetainedLifecycle.
     */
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
      // Each build() makes a new ActivityC tied to this retained component and the activity given
      // last.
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

    /**
     * Not an override: ActivityC.getHiltInternalFactoryFactory calls it to get the builder for the
     * ViewModel components it creates.
     */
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
          // Passes on the handle given last. The providers for HomeChildViewModel,
          // HistoryV2ViewModel, SearchDemandEditV2ViewModel and SearchDemandViewModel hand it to
          // their ViewModels.
          return new ViewModelC(savedStateHandle);
        }
      };
    }
  }

  /**
   * One per activity. Apart from onActivityReady, the injection entries set nothing, and fragment
   * components are built from here.
   */
  final class ActivityC extends ComponentBase implements
      com.dordenix.garvelor.ui.FaceAuthenticationActivity_GeneratedInjector,
      k6.ChildInfo {
    final ActivityRetainedC retained;
    final Activity activity;

    ActivityC(ActivityRetainedC retained, Activity activity) {
      this.retained = retained;
      this.activity = activity;
    }

    /**
     * Delegates to the outer component, so this returns the same application Context as every
     * other level.
     */
    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    /**
     * Builds a new factory on each call, from a freshly filled viewModelKeys map and a new
     * ViewModel component builder of the retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          viewModelKeys(), retained.viewModelComponentBuilder());
    }

    /**
     * Each build() makes a new FragmentC for the fragment given last, tied to this activity
     * component.
     */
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

    /**
     * Gives ActionActivity the shared parentDao and pushRepository through
     * ActionActivityFieldSetter; a first call may build them.
     */
    @Override
    public void onActivityReady(com.dordenix.garvelor.ui.ActionActivity instance) {
      app.main.ActionActivityFieldSetter.setUserDao(instance, parentDao());
      app.main.ActionActivityFieldSetter.setPushRepository(instance, pushRepository());
    }

    /**
     * Sets nothing on the MainActivity; the empty entries that follow likewise leave their
     * activities unchanged.
     */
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
    public void injectFaceAuthenticationActivity(com.dordenix.garvelor.ui.FaceAuthenticationActivity instance) {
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

    @Override
    public void injectSplashMiniAppActivity(com.dordenix.garvelor.ui.miniapp.SplashMiniAppActivity instance) {
    }

  }

  /**
   * One per fragment. Its non-empty entries install factories or shared objects on the fragment,
   * and every object they pass comes from the outer component's caches.
   */
  final class FragmentC extends AppComponent implements
      app.res.AppInjector,
      com.dordenix.garvelor.ui.register.age.HeightRegisterFragmentInjector,
      select.AgeRegisterFragmentInjector {
    final ActivityC activityC;
    final Activity activity;
    final Fragment fragment;

    /**
     * The activity is taken from the owning ActivityC, so a fragment component always refers to
     * the activity it was built under.
     */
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

    /**
     * Uses the activity's factory, so a fragment and its activity look up ViewModels through the
     * same key map and builders.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * Sets nothing on the fragment. The empty entries below likewise leave their fragments
     * unchanged.
     */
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

    /**
     * Installs a builder on the fragment. Each build(childId, callTrackParam) creates a new
     * ChildDetailOutViewModel for that child, while the repositories it gets are the shared cached
     * ones.
     */
    @Override
    public void injectChildDetailOut(com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragment instance) {
      com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragmentInjector.injectListener(instance, new com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailViewModelBuilder() {
        @Override public com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel build(long childId, com.dordenix.garvelor.data.track.CallTrackParam callTrackParam) {
          return new com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel(childId, callTrackParam, childRepository(), paymentRepository());
        }
      });
    }

    /**
     * Each create(childId, callTrackParam) builds a new ChildDetailViewModel with ten
     * dependencies. The first call can take a while if repositories still have to be built under
     * the component lock.
     */
    @Override
    public void injectChildView(app.childdetail.ChildDetailFragment instance) {
      app.childdetail.ChildViewInjection.injectChildViewHelper(instance, new app.childdetail.ChildDetailViewModel.Factory() {
        @Override public app.childdetail.ChildDetailViewModel create(long childId, com.dordenix.garvelor.data.track.CallTrackParam callTrackParam) {
          return new app.childdetail.ChildDetailViewModel(childId, callTrackParam, childRepository(), userRepository(), thirdAppRepository(), sysRepository(), loginRegisterRepository(), paymentRepository(), strategyContext(), favoriteUseCase());
        }
      });
    }

    /**
     * The factory's fragmentId argument becomes the first constructor argument of a new
     * PhotoPreviewViewModel on each call.
     */
    @Override
    public void injectPhotoPreview(com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment instance) {
      app.childdetail.PhotoPreviewInjection.injectDetailFactory(instance, new app.childdetail.DetailFragmentFactory() {
        @Override public com.dordenix.garvelor.ui.feed.detail.PhotoPreviewViewModel createDetailFragment(long fragmentId) {
          return new com.dordenix.garvelor.ui.feed.detail.PhotoPreviewViewModel(fragmentId, userRepository(), sysRepository(), childRepository(), strategyContext(), paymentRepository());
        }
      });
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

    /**
     * Gives VisitFragment the component's single revealQueue.
     */
    @Override
    public void injectVisit(com.dordenix.garvelor.ui.contact.VisitFragment instance) {
      app.contact.messagetab.VisitFragmentFieldInjector.injectField(instance, revealQueue());
    }

    @Override
    public void injectCardActivation2(com.dordenix.garvelor.ui.dialog.CardActivation2DialogFragment instance) {
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.CardActivationDialogFragment instance) {
    }

    /**
     * Each createComponent(id) builds a new CardMoreActionViewModel for that id, with the shared
     * repositories, strategyContext and iMRepository.
     */
    @Override
    public void injectCardMoreAction(com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment instance) {
      app.dialog2.CardMoreActionComponentSetter.setComponent(instance, new app.dialog2.ComponentFactory2() {
        @Override public com.dordenix.garvelor.ui.dialog.CardMoreActionViewModel createComponent(long id) {
          return new com.dordenix.garvelor.ui.dialog.CardMoreActionViewModel(id, thirdAppRepository(), childRepository(), userRepository(), sysRepository(), strategyContext(), iMRepository(), paymentRepository());
        }
      });
    }

    @Override
    public void injectCommonActivityActionDialog(com.dordenix.garvelor.ui.dialog.CommonActivityActionDialogFragment instance) {
    }

    @Override
    public void injectCommonAlertBottomDialog(com.dordenix.garvelor.ui.dialog.CommonAlertBottomDialogFragment instance) {
    }

    /**
     * Assigns the fragment's field directly. The factory builds a ContactPhoneStyle4ViewModel,
     * with the child id as the last constructor argument.
     */
    @Override
    public void injectContactPhoneStyle2DialogFragment(com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2DialogFragment instance) {
      instance.contactPhoneViewModelFactory = new app.dialog2.DialogComponentFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel createComponent(long childId) {
          return new com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel(childRepository(), paymentRepository(), userRepository(), childId);
        }
      };
    }

    /**
     * Each create(userId, skuId) builds a ContactPhoneViewModel with those two values after the
     * three repositories.
     */
    @Override
    public void injectContactPhoneStyle2MonthCardDialogFragment(com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2MonthCardDialogFragment instance) {
      instance.contactPhoneStyle2MonthCardViewModelFactory = new q4.ContactPhoneViewModelFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactPhoneViewModel create(long userId, java.lang.String skuId) {
          return new com.dordenix.garvelor.ui.dialog.ContactPhoneViewModel(childRepository(), paymentRepository(), userRepository(), userId, skuId);
        }
      };
    }

    /**
     * Builds the same kind of ContactPhoneStyle4ViewModel as the Style2 entry above; only the
     * field it is stored in differs.
     */
    @Override
    public void injectContactPhoneStyle4GuideDialogFragment(com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4GuideDialogFragment instance) {
      instance.contactPhoneStyle4GuideViewModelFactory = new app.dialog2.DialogComponentFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel createComponent(long childId) {
          return new com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel(childRepository(), paymentRepository(), userRepository(), childId);
        }
      };
    }

    /**
     * Each create(childId) builds a ContactSayHelloViewModel from childRepository,
     * paymentRepository and the child id.
     */
    @Override
    public void injectContactSayHelloStyle3DialogFragment(com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle3DialogFragment instance) {
      instance.viewModelFactory = new base.AppViewModelFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel create(long childId) {
          return new com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel(childRepository(), paymentRepository(), childId);
        }
      };
    }

    /**
     * Same construction as the Style3 entry above, stored in this fragment's own viewModelFactory.
     */
    @Override
    public void injectContactSayHelloStyle4DialogFragment(com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle4DialogFragment instance) {
      instance.viewModelFactory = new base.AppViewModelFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel create(long childId) {
          return new com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel(childRepository(), paymentRepository(), childId);
        }
      };
    }

    /**
     * Installs the factory through ContactPhoneStyle4Binder rather than a direct field assignment;
     * the ViewModel built is the same as in the Style2 and guide entries.
     */
    @Override
    public void inject(com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4DialogFragment instance) {
      app.dialog2.ContactPhoneStyle4Binder.bindFactory(instance, new app.dialog2.DialogComponentFactory() {
        @Override public com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel createComponent(long childId) {
          return new com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel(childRepository(), paymentRepository(), userRepository(), childId);
        }
      });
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

    /**
     * Each provide(toId, callSource, arg) builds a new IMViewModel with fifteen dependencies, four
     * of which (iCallRepository, iUiBridge, checkLevelConditionUseCase, iMAutoReportSource) no
     * other binding here takes.
     */
    @Override
    public void injectIMFragment(com.dordenix.garvelor.ui.contact.im.IMFragment instance) {
      app.garvelor.args.IMFragmentFieldSetter.setCallTrackProvider(instance, new app.garvelor.args.CallTrackProvider() {
        @Override public com.dordenix.garvelor.ui.contact.im.IMViewModel provide(long toId, int callSource, com.dordenix.garvelor.data.track.CallTrackParam arg) {
          return new com.dordenix.garvelor.ui.contact.im.IMViewModel(toId, callSource, arg, childRepository(), iMRepository(), sysRepository(), userRepository(), remoteNavigationUseCase(), addButlerUseCase(), strategyContext(), paymentRepository(), iCallRepository(), iUiBridge(), checkLevelConditionUseCase(), iMAutoReportSource());
        }
      });
      // The chat fragment gets the same revealQueue as the list and moment fragments.
      app.garvelor.args.IMFragmentFieldSetter.setPresenter(instance, revealQueue());
    }

    @Override
    public void injectCityNewRegister2Fragment(com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment instance) {
    }

    @Override
    public void injectCityNewRegisterFragment(com.dordenix.garvelor.ui.register.city.CityNewRegisterFragment instance) {
    }

    /**
     * Gives the test screen the shared jSContext.
     */
    @Override
    public void injectTestEntrance(com.dordenix.garvelor.ui.test.TestEntranceFragment instance) {
      app.inject.test.TestEntranceInjection.injectWebBridge(instance, jSContext());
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

    /**
     * The moment fragment receives two shared objects: revealQueue as primary and
     * revealMomentExpose as secondary.
     */
    @Override
    public void injectMomentsFragment(com.dordenix.garvelor.ui.moments.MomentFragment instance) {
      app.moments.injection.MomentsFieldInjector.injectPrimary(instance, revealQueue());
      app.moments.injection.MomentsFieldInjector.injectSecondary(instance, revealMomentExpose());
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

    /**
     * Each create(childId) builds a PromiseViewModel from that id, childRepository and
     * userRepository.
     */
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

    /**
     * Sets the dialog's viewModelFactory. Each create(child) builds a
     * RealNamePromiseIntroduceViewModel for that child with the shared user and child
     * repositories.
     */
    @Override
    public void inject(com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceDialogFragment instance) {
      instance.viewModelFactory = new com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel.AssistedFactory() {
        @Override public com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel create(long child) {
          return new com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceViewModel(child, userRepository(), childRepository());
        }
      };
    }

    @Override
    public void injectBuyDialog(com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyDialogFragment instance) {
    }

    /**
     * Hands the component's revealQueue to HistoryV2Fragment; the next three entries do the same
     * for their list fragments.
     */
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
      app.ralvinia.SupremeFieldInjector.injectFactory(instance, revealQueue());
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
    public void injectSearchDemandEditFragment(com.dordenix.garvelor.ui.feed.search.SearchDemandEditFragment instance) {
    }

    @Override
    public void injectSearchDemandEditV2Fragment(com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2Fragment instance) {
    }

    @Override
    public void injectSearchDemandRangeSelectorDialog(com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorDialog instance) {
    }

    /**
     * Assigns revealQueue to the fragment's reveal field directly.
     */
    @Override
    public void injectSearchDemandResultV2Fragment(com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2Fragment instance) {
      instance.reveal = revealQueue();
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

    /**
     * The factory's isDaily flag is the first constructor argument of each
     * RecommendHistoryViewModel. The fragment also gets the shared revealQueue.
     */
    @Override
    public void injectRecommendHistoryFragment(com.dordenix.garvelor.ui.feed.list.RecommendHistoryFragment instance) {
      instance.viewModelFactory = new com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel.Factory() {
        @Override public com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel create(boolean isDaily) {
          return new com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel(isDaily, childRepository(), strategyContext(), sysRepository(), paymentRepository(), userRepository());
        }
      };
      instance.reveal = revealQueue();
    }

    /**
     * Each create(day) builds a VipSkuSource for that day with the shared repositories and
     * strategyContext.
     */
    @Override
    public void injectSingleDayHistoryFragment(com.dordenix.garvelor.ui.feed.list.SingleDayHistoryFragment instance) {
      instance.viewModelFactory = new com.dordenix.garvelor.ui.feed.list.ChildViewModelFactory() {
        @Override public com.dordenix.garvelor.ui.feed.list.VipSkuSource create(long day) {
          return new com.dordenix.garvelor.ui.feed.list.VipSkuSource(day, childRepository(), strategyContext(), sysRepository(), paymentRepository(), userRepository());
        }
      };
    }

    @Override
    public void inject(com.dordenix.garvelor.ui.register.age.HeightRegisterFragment instance) {
    }

    /**
     * Each create(callInfo) builds a CallViewModel from childRepository and that call's info.
     */
    @Override
    public void injectCallDialog(com.dordenix.garvelor.ui.feed.CallDialogFragment instance) {
      instance.callViewModelFactory = new core.client.app.ui.call.CallViewModelFactory() {
        @Override public core.client.app.ui.call.CallViewModel create(core.client.app.ui.call.CallArgs.CallInfo callInfo) {
          return new core.client.app.ui.call.CallViewModel(childRepository(), callInfo);
        }
      };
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
    public void inject(com.dordenix.garvelor.ui.register.age.AgeRegisterFragment instance) {
    }

    @Override
    public void injectProfileEdit(com.dordenix.garvelor.ui.profile.ProfileEditFragment instance) {
    }

    /**
     * Sets nothing on ProfileSelfFragment.
     */
    @Override
    public void inject(ui.profile.ProfileSelfFragment instance) {
    }

  }

  /**
   * Built per ViewModel component by ActivityRetainedC's builder. It holds only the saved-state
   * handle and reaches all other bindings through the outer component.
   */
  final class ViewModelC extends ViewModelComponent {
    final SavedStateHandle savedStateHandle;

    ViewModelC(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    /**
     * Delegates to the outer component; the providers in the map that take an Application use
     * application() in the same way.
     */
    Context context() {
      return AppComponent2.this.context();
    }

    Application application() {
      return AppComponent2.this.application();
    }

    /**
     * A new map is filled on each call, and no ViewModel is created here: each provider builds a
     * fresh ViewModel when asked, while the repositories passed in are the component's shared
     * cached instances.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // ForbiddenViewModel is the first of the map's entries that take butlerManager; the others
      // are the auth package's ForbiddenViewModel and UserPhoto.
      map.put(app.appeal.ForbiddenViewModel.class, () -> new app.appeal.ForbiddenViewModel(userRepository(), thirdAppRepository(), butlerManager(), addButlerUseCase()));
      map.put(app.appeal.IdentityVerifyViewModel.class, () -> new app.appeal.IdentityVerifyViewModel(userRepository(), sysRepository()));
      map.put(app.appeal.UserViewModel.class, () -> new app.appeal.UserViewModel(userRepository()));
      map.put(app.dialog2.ChildInfoViewModel.class, () -> new app.dialog2.ChildInfoViewModel(childRepository()));
      map.put(app.dialog2.ChildPaymentViewModel.class, () -> new app.dialog2.ChildPaymentViewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(app.dialog2.ChildStatusViewModel.class, () -> new app.dialog2.ChildStatusViewModel(childRepository()));
      map.put(app.dialog2.ChildViewModel.class, () -> new app.dialog2.ChildViewModel(childRepository()));
      map.put(app.dialog2.CouponInfoViewModel.class, () -> new app.dialog2.CouponInfoViewModel(paymentRepository(), userRepository(), sysRepository()));
      map.put(app.dialog2.FeedbackPhoneViewModel.class, () -> new app.dialog2.FeedbackPhoneViewModel(childRepository()));
      map.put(app.dialog2.FollowWxOfficialViewModel.class, () -> new app.dialog2.FollowWxOfficialViewModel(sysRepository(), thirdAppRepository()));
      map.put(app.dialog2.MonthCardViewModel.class, () -> new app.dialog2.MonthCardViewModel(childRepository(), paymentRepository(), thirdAppRepository(), sysRepository()));
      map.put(app.dialog2.PaymentThirdAppViewModel.class, () -> new app.dialog2.PaymentThirdAppViewModel(paymentRepository(), thirdAppRepository()));
      map.put(app.dialog2.RepositoryViewModel.class, () -> new app.dialog2.RepositoryViewModel(userRepository()));
      map.put(app.dialog2.ShareCardViewModel.class, () -> new app.dialog2.ShareCardViewModel(thirdAppRepository(), userRepository(), childRepository()));
      map.put(app.dialog2.SkuListViewModel.class, () -> new app.dialog2.SkuListViewModel(paymentRepository()));
      map.put(app.dialog2.TagSelectionViewModel.class, () -> new app.dialog2.TagSelectionViewModel(childRepository()));
      map.put(app.dialog2.UserInfoViewModel.class, () -> new app.dialog2.UserInfoViewModel(userRepository()));
      map.put(app.dialog2.UserInfoViewModel2.class, () -> new app.dialog2.UserInfoViewModel2(userRepository()));
      map.put(app.dialog2.VipBuyExpiredSecondViewModel.class, () -> new app.dialog2.VipBuyExpiredSecondViewModel(paymentRepository(), sysRepository()));
      map.put(app.dialog2.VipBuySecondViewModel.class, () -> new app.dialog2.VipBuySecondViewModel(paymentRepository(), sysRepository()));
      map.put(app.dialog2.WxAuthViewModel.class, () -> new app.dialog2.WxAuthViewModel(thirdAppRepository()));
      map.put(app.feed.AddButlerViewModel.class, () -> new app.feed.AddButlerViewModel(addButlerUseCase()));
      map.put(app.feed.ChildSyncViewModel.class, () -> new app.feed.ChildSyncViewModel(userRepository(), thirdAppRepository(), sysRepository(), childRepository()));
      map.put(app.feed.HomeAddButlerDialogViewModel.class, () -> new app.feed.HomeAddButlerDialogViewModel(userRepository(), thirdAppRepository(), sysRepository()));
      map.put(app.feed.onestep.HomeRequestSchoolViewModel.class, () -> new app.feed.onestep.HomeRequestSchoolViewModel(userRepository(), sysRepository()));
      // loginOutViewModel() returns the component's single cached object, so every
      // SwitchHostViewModel built here shares it.
      map.put(app.host.SwitchHostViewModel.class, () -> new app.host.SwitchHostViewModel(sysRepository(), loginOutViewModel()));
      // Gets two DataStores directly instead of a repository: the shared preferences store and the
      // recommend config store.
      map.put(app.inject.test.TestEntranceViewModel.class, () -> new app.inject.test.TestEntranceViewModel(dataStorePreferences(), dataStoreRecommendConfig()));
      map.put(app.list.UserViewModel.class, () -> new app.list.UserViewModel(userRepository()));
      map.put(app.main.ButlerViewModel.class, () -> new app.main.ButlerViewModel(application(), jSContext(), addButlerUseCase(), userRepository(), paymentRepository()));
      map.put(app.main.FaceAuthViewModel.class, () -> new app.main.FaceAuthViewModel(application(), userRepository(), thirdAppRepository()));
      map.put(app.main.MainActivityModel.class, () -> new app.main.MainActivityModel(application(), userRepository(), childRepository(), sysRepository(), thirdAppRepository(), paymentRepository(), loginRegisterRepository(), remoteNavigationUseCase(), addButlerUseCase(), loginOutViewModel()));
      map.put(app.main.SplashViewModel.class, () -> new app.main.SplashViewModel(application(), sysRepository(), childRepository(), pushRepository()));
      map.put(app.moments.injection.PreviewMomentChildPhotoViewModel.class, () -> new app.moments.injection.PreviewMomentChildPhotoViewModel(strategyContext(), childRepository(), loginRegisterRepository()));
      map.put(app.options.SingleScrollOptionViewModel.class, () -> new app.options.SingleScrollOptionViewModel(userRepository(), sysRepository()));
      map.put(app.profile.edit.EditCityPayViewModel.class, () -> new app.profile.edit.EditCityPayViewModel(userRepository(), paymentRepository(), thirdAppRepository(), childRepository()));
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
      map.put(app.profile.select.LoginViewModel.class, () -> new app.profile.select.LoginViewModel(loginRegisterRepository()));
      map.put(app.profile.select.RegisterViewModel.class, () -> new app.profile.select.RegisterViewModel(loginRegisterRepository()));
      map.put(app.profile.setting.BindAccountViewModel.class, () -> new app.profile.setting.BindAccountViewModel(userRepository()));
      map.put(app.profile.setting.OrderViewModel.class, () -> new app.profile.setting.OrderViewModel(userRepository()));
      map.put(app.profile.setting.ProfileCollectListViewModel.class, () -> new app.profile.setting.ProfileCollectListViewModel(userRepository()));
      map.put(app.profile.setting.SafeCenterPunishViewModel.class, () -> new app.profile.setting.SafeCenterPunishViewModel(sysRepository(), userRepository(), thirdAppRepository()));
      map.put(app.profile.setting.SignOutResultViewModel.class, () -> new app.profile.setting.SignOutResultViewModel(userRepository()));
      map.put(app.profile.setting.SignOutSendCodeViewModel.class, () -> new app.profile.setting.SignOutSendCodeViewModel(userRepository()));
      map.put(app.profile.setting.SignOutViewModel.class, () -> new app.profile.setting.SignOutViewModel(userRepository()));
      map.put(app.promise.RealNameAuthViewModel.class, () -> new app.promise.RealNameAuthViewModel(userRepository(), paymentRepository(), thirdAppRepository(), sysRepository(), addButlerUseCase()));
      map.put(app.promise.RealNameEditViewModel.class, () -> new app.promise.RealNameEditViewModel(userRepository(), thirdAppRepository(), sysRepository(), addButlerUseCase()));
      map.put(app.promise.UserInfoViewModel.class, () -> new app.promise.UserInfoViewModel(userRepository()));
      map.put(app.ralvinia.NewUserViewModel.class, () -> new app.ralvinia.NewUserViewModel(childRepository(), strategyContext(), paymentRepository(), userRepository(), favoriteUseCase()));
      map.put(app.ralvinia.RalviNiaViewModel.class, () -> new app.ralvinia.RalviNiaViewModel(childRepository(), strategyContext(), paymentRepository(), userRepository(), favoriteUseCase(), dataStoreContactStatistics()));
      map.put(app.ralvinia.SupremeFirstRecommendViewModel.class, () -> new app.ralvinia.SupremeFirstRecommendViewModel(childRepository(), strategyContext(), paymentRepository(), userRepository(), favoriteUseCase()));
      map.put(app.ralvinia.VipPurchaseViewModel.class, () -> new app.ralvinia.VipPurchaseViewModel(paymentRepository(), thirdAppRepository()));
      // Both userRepository() arguments receive the same cached instance.
      map.put(app.register2.IncomeRegisterViewModel.class, () -> new app.register2.IncomeRegisterViewModel(userRepository(), loginRegisterRepository(), userRepository()));
      map.put(app.register2.LoginRegisterViewModel.class, () -> new app.register2.LoginRegisterViewModel(loginRegisterRepository()));
      map.put(app.screens.SearchDemandSelectorCityViewModel.class, () -> new app.screens.SearchDemandSelectorCityViewModel(userRepository()));
      map.put(app.screens.UserViewModel.class, () -> new app.screens.UserViewModel(userRepository()));
      map.put(app.screens.VipPaymentViewModel.class, () -> new app.screens.VipPaymentViewModel(paymentRepository(), thirdAppRepository()));
      map.put(app.ui.option.UserOptionViewModel.class, () -> new app.ui.option.UserOptionViewModel(userRepository(), sysRepository()));
      map.put(app.ui.register.PhotoRegisterViewModel.class, () -> new app.ui.register.PhotoRegisterViewModel(userRepository(), loginRegisterRepository()));
      map.put(app.ui.register.RegisterStatusViewModel.class, () -> new app.ui.register.RegisterStatusViewModel(loginRegisterRepository()));
      map.put(app.ui.register.RegisterViewModel.class, () -> new app.ui.register.RegisterViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.MainFragmentViewModel.class, () -> new com.dordenix.garvelor.ui.MainFragmentViewModel(sysRepository(), childRepository(), iMRepository()));
      map.put(com.dordenix.garvelor.ui.WebViewModel.class, () -> new com.dordenix.garvelor.ui.WebViewModel(application(), jSContext(), addButlerUseCase()));
      // Typical of the contact list ViewModels: seven shared dependencies, including
      // strategyContext and favoriteUseCase.
      map.put(com.dordenix.garvelor.ui.contact.BeFavoriteViewModel.class, () -> new com.dordenix.garvelor.ui.contact.BeFavoriteViewModel(childRepository(), userRepository(), loginRegisterRepository(), sysRepository(), strategyContext(), paymentRepository(), favoriteUseCase()));
      // com.dordenix.garvelor.ui.contact.Card: com.dordenix.garvelor.ui.contact.Card: no binding for param childInfo: app.child.ChildInfo
      map.put(com.dordenix.garvelor.ui.contact.ContactedViewModel.class, () -> new com.dordenix.garvelor.ui.contact.ContactedViewModel(childRepository(), paymentRepository(), sysRepository(), strategyContext(), favoriteUseCase()));
      map.put(com.dordenix.garvelor.ui.contact.FavoriteViewModel.class, () -> new com.dordenix.garvelor.ui.contact.FavoriteViewModel(childRepository(), userRepository(), loginRegisterRepository(), sysRepository(), strategyContext(), paymentRepository(), favoriteUseCase()));
      map.put(com.dordenix.garvelor.ui.contact.MessageTabViewModel.class, () -> new com.dordenix.garvelor.ui.contact.MessageTabViewModel(childRepository(), iMRepository(), sysRepository(), userRepository()));
      map.put(com.dordenix.garvelor.ui.contact.VisitViewModel.class, () -> new com.dordenix.garvelor.ui.contact.VisitViewModel(childRepository(), sysRepository(), strategyContext(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel(childRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.CardActivationDialogViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.CardActivationDialogViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.ContactCheckTipViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.ContactCheckTipViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.CouponInfoViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.CouponInfoViewModel(paymentRepository(), userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.FeedBackChildViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.FeedBackChildViewModel(childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.FeedbackPhoneViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.FeedbackPhoneViewModel(childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.FollowWXOfficialViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.FollowWXOfficialViewModel(sysRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.FreeContactTipViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.FreeContactTipViewModel(childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.GoodInfoViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.GoodInfoViewModel(thirdAppRepository(), paymentRepository(), userRepository(), childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogVIewModel.class, () -> new com.dordenix.garvelor.ui.dialog.LowPriceBuyDialogVIewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogVIewModel.class, () -> new com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogVIewModel(paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo2ViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo2ViewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo4ViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo4ViewModel(childRepository(), paymentRepository(), thirdAppRepository(), strategyContext(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo6ViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo6ViewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7ViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7ViewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardGoodInfoViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardGoodInfoViewModel(childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.MonthCardSuccessViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.MonthCardSuccessViewModel(userRepository(), paymentRepository(), childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.PayErrorViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.PayErrorViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessViewModel(childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.ReportPhoneViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.ReportPhoneViewModel(childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.RiseInPriceViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.RiseInPriceViewModel(sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.SecondCollectGuideViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.SecondCollectGuideViewModel(childRepository(), strategyContext(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.ShareCardViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.ShareCardViewModel(thirdAppRepository(), userRepository(), childRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.ShareTypeSelectViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.ShareTypeSelectViewModel(thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.VIPBuyExpiredSecondViewModel(paymentRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.VIPBuySecondViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.VIPBuySecondViewModel(paymentRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.VIPLoveForeverViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.VIPLoveForeverViewModel(sysRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.VIPTrialEndViewModel(paymentRepository()));
      map.put(com.dordenix.garvelor.ui.dialog.VIPTrialViewModel.class, () -> new com.dordenix.garvelor.ui.dialog.VIPTrialViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.feed.CallHelpViewModel.class, () -> new com.dordenix.garvelor.ui.feed.CallHelpViewModel(addButlerUseCase()));
      // com.dordenix.garvelor.ui.feed.Data: com.dordenix.garvelor.ui.feed.Data: no binding for param parent: app.profile.ParentEntity
      map.put(com.dordenix.garvelor.ui.feed.HomeChildViewModel.class, () -> new com.dordenix.garvelor.ui.feed.HomeChildViewModel(childRepository(), userRepository(), thirdAppRepository(), sysRepository(), notificationManagerCompat(), savedStateHandle, loginRegisterRepository(), strategyContext(), paymentRepository(), favoriteUseCase(), addButlerUseCase()));
      map.put(com.dordenix.garvelor.ui.feed.HomeRegisterGuideDialogViewModel.class, () -> new com.dordenix.garvelor.ui.feed.HomeRegisterGuideDialogViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel.class, () -> new com.dordenix.garvelor.ui.feed.PayNormalSuccessViewModel(userRepository(), childRepository(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.feed.PaySuccessViewModel.class, () -> new com.dordenix.garvelor.ui.feed.PaySuccessViewModel(userRepository(), childRepository(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.feed.UnLoginContactViewModel.class, () -> new com.dordenix.garvelor.ui.feed.UnLoginContactViewModel(childRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.feed.list.HistoryRootViewModel.class, () -> new com.dordenix.garvelor.ui.feed.list.HistoryRootViewModel(sysRepository(), paymentRepository()));
      // Like HomeChildViewModel above, it also receives this ViewModel component's
      // savedStateHandle, the one set on the builder, or null if none was given.
      map.put(com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel.class, () -> new com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel(childRepository(), paymentRepository(), strategyContext(), favoriteUseCase(), sysRepository(), savedStateHandle));
      map.put(com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.class, () -> new com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel(sysRepository(), userRepository()));
      map.put(com.dordenix.garvelor.ui.feed.onestep.viewholder.HomeRequestSchoolViewModel.class, () -> new com.dordenix.garvelor.ui.feed.onestep.viewholder.HomeRequestSchoolViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.feed.search.SearchConditionPreviewViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchConditionPreviewViewModel(childRepository(), userRepository(), strategyContext(), paymentRepository()));
      // Also receives this ViewModel component's savedStateHandle as its last argument.
      map.put(com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel(userRepository(), paymentRepository(), childRepository(), savedStateHandle));
      map.put(com.dordenix.garvelor.ui.feed.search.SearchDemandPreviewViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchDemandPreviewViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.feed.search.SearchDemandTryResultViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchDemandTryResultViewModel(childRepository(), paymentRepository(), thirdAppRepository(), userRepository()));
      // Also receives this ViewModel component's savedStateHandle as its last argument.
      map.put(com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel.class, () -> new com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel(childRepository(), paymentRepository(), strategyContext(), favoriteUseCase(), savedStateHandle));
      map.put(com.dordenix.garvelor.ui.host.SwitchHostViewModel.class, () -> new com.dordenix.garvelor.ui.host.SwitchHostViewModel(sysRepository(), loginOutViewModel()));
      map.put(com.dordenix.garvelor.ui.login.LoginCodeViewModel.class, () -> new com.dordenix.garvelor.ui.login.LoginCodeViewModel(userRepository(), loginRegisterRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.login.LoginMobileViewModel.class, () -> new com.dordenix.garvelor.ui.login.LoginMobileViewModel(userRepository(), loginRegisterRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.login.LoginStartViewModel.class, () -> new com.dordenix.garvelor.ui.login.LoginStartViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.login.LoginViewModel.class, () -> new com.dordenix.garvelor.ui.login.LoginViewModel(thirdAppRepository(), loginRegisterRepository(), sysRepository()));
      // One of the two map entries that take accountProvider directly; the other is the miniapp
      // SplashViewModel on the next line.
      map.put(com.dordenix.garvelor.ui.miniapp.SplashMiniAppViewModel.class, () -> new com.dordenix.garvelor.ui.miniapp.SplashMiniAppViewModel(application(), accountProvider(), userRepository(), thirdAppRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.miniapp.SplashViewModel.class, () -> new com.dordenix.garvelor.ui.miniapp.SplashViewModel(accountProvider(), thirdAppRepository()));
      // The only entry taking momentRepository, which carries the moment API, childRepository and
      // childDao.
      map.put(com.dordenix.garvelor.ui.moments.MomentViewModel.class, () -> new com.dordenix.garvelor.ui.moments.MomentViewModel(momentRepository(), thirdAppRepository(), childRepository(), paymentRepository(), favoriteUseCase(), strategyContext(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoViewModel.class, () -> new com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoViewModel(strategyContext(), childRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.profile.BindAccountViewModel.class, () -> new com.dordenix.garvelor.ui.profile.BindAccountViewModel(userRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.profile.ProfileChildDetailViewModel.class, () -> new com.dordenix.garvelor.ui.profile.ProfileChildDetailViewModel(userRepository(), childRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.profile.ProfileEditViewModel.class, () -> new com.dordenix.garvelor.ui.profile.ProfileEditViewModel(userRepository(), sysRepository(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.profile.SettingViewModel.class, () -> new com.dordenix.garvelor.ui.profile.SettingViewModel(userRepository(), childRepository(), sysRepository(), paymentRepository(), pushRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep2ViewModel(userRepository(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.AppealUnForbidStep3ViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialogModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialogModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.auth.FaceAuthStartModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.FaceAuthStartModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.auth.ForbiddenViewModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.ForbiddenViewModel(userRepository(), thirdAppRepository(), butlerManager(), addButlerUseCase()));
      map.put(com.dordenix.garvelor.ui.profile.auth.PermissionRequestViewModel.class, () -> new com.dordenix.garvelor.ui.profile.auth.PermissionRequestViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.dialog.HideChildCardViewModel.class, () -> new com.dordenix.garvelor.ui.profile.dialog.HideChildCardViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.EditCityPayViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.EditCityPayViewModel(userRepository(), paymentRepository(), thirdAppRepository(), childRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditAgeViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditAgeViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditCarViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditCarViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditCityViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditCityViewModel(userRepository(), childRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditDiplomaViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditDiplomaViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditGenderViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditGenderViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditHeightViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditHeightViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditHouseViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditHouseViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditIncomeViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditIncomeViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileCodeViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditMobileViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditNameViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditNameViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditSchoolViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkViewModel.class, () -> new com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.options.RequireOptionsViewModel.class, () -> new com.dordenix.garvelor.ui.profile.options.RequireOptionsViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitViewModel.class, () -> new com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.options.onestep.OneStepConfigViewModel.class, () -> new com.dordenix.garvelor.ui.profile.options.onestep.OneStepConfigViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionViewModel.class, () -> new com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.options.smart.SmartOptionsViewModel.class, () -> new com.dordenix.garvelor.ui.profile.options.smart.SmartOptionsViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.profile.promise.AuthenticationListViewModel.class, () -> new com.dordenix.garvelor.ui.profile.promise.AuthenticationListViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.promise.RealNameEditViewModel.class, () -> new com.dordenix.garvelor.ui.profile.promise.RealNameEditViewModel(userRepository(), thirdAppRepository(), sysRepository(), addButlerUseCase()));
      map.put(com.dordenix.garvelor.ui.profile.setting.BindAccountViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.BindAccountViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.HideChildCardViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.HideChildCardViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.OrderCenterViewModel(paymentRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishViewModel(sysRepository(), userRepository(), thirdAppRepository()));
      // The setting screen's SettingViewModel is the map entry that gets both pushRepository and
      // the shared loginOutViewModel.
      map.put(com.dordenix.garvelor.ui.profile.setting.SettingViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SettingViewModel(userRepository(), sysRepository(), pushRepository(), loginOutViewModel()));
      map.put(com.dordenix.garvelor.ui.profile.setting.SignOutRelieveViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SignOutRelieveViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.SignOutResultViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SignOutResultViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SignOutSendCodeViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.profile.setting.SignOutViewModel.class, () -> new com.dordenix.garvelor.ui.profile.setting.SignOutViewModel(userRepository(), paymentRepository()));
      map.put(com.dordenix.garvelor.ui.register.BindChildSuccessViewModel.class, () -> new com.dordenix.garvelor.ui.register.BindChildSuccessViewModel(userRepository(), sysRepository()));
      map.put(com.dordenix.garvelor.ui.register.GenderRegisterModel.class, () -> new com.dordenix.garvelor.ui.register.GenderRegisterModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.PhotoRegisterViewModel.class, () -> new com.dordenix.garvelor.ui.register.PhotoRegisterViewModel(userRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.RegisterCardGenerateViewModel.class, () -> new com.dordenix.garvelor.ui.register.RegisterCardGenerateViewModel(userRepository(), loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel.class, () -> new com.dordenix.garvelor.ui.register.RegisterStepControllerViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel.class, () -> new com.dordenix.garvelor.ui.register.age.AgeRegisterViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel.class, () -> new com.dordenix.garvelor.ui.register.age.HeightRegisterViewModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.city.CityNewRegister2Model.class, () -> new com.dordenix.garvelor.ui.register.city.CityNewRegister2Model(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.city.CityNewRegisterModel.class, () -> new com.dordenix.garvelor.ui.register.city.CityNewRegisterModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.city.CityRegisterModel.class, () -> new com.dordenix.garvelor.ui.register.city.CityRegisterModel(loginRegisterRepository()));
      map.put(com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel.class, () -> new com.dordenix.garvelor.ui.register.single.DiplomaRegisterModel(loginRegisterRepository()));
      // Like IncomeRegisterViewModel, it receives the same cached userRepository in two argument
      // slots.
      map.put(com.dordenix.garvelor.ui.register.single.IncomeRegisterModel.class, () -> new com.dordenix.garvelor.ui.register.single.IncomeRegisterModel(userRepository(), loginRegisterRepository(), userRepository()));
      // Takes videoRepository, which no other entry here takes.
      map.put(com.dordenix.garvelor.ui.spring2024.VideoListViewModel.class, () -> new com.dordenix.garvelor.ui.spring2024.VideoListViewModel(videoRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalHomeViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.SpringFestivalHomeViewModel(springFestivalRepository(), childRepository(), userRepository(), sysRepository(), loginRegisterRepository(), strategyContext(), paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel(springFestivalRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoListViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoListViewModel(springFestivalRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponInfoViewModel(paymentRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalCouponListViewModel(paymentRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationConfirmViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationConfirmViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationViewModel(userRepository()));
      map.put(com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemViewModel.class, () -> new com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemViewModel(springFestivalRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.supreme.JalveNixDialogViewModel.class, () -> new com.dordenix.garvelor.ui.supreme.JalveNixDialogViewModel(paymentRepository(), thirdAppRepository()));
      map.put(com.dordenix.garvelor.ui.supreme.SupremeViewModel.class, () -> new com.dordenix.garvelor.ui.supreme.SupremeViewModel(application(), jSContext(), addButlerUseCase()));
      map.put(com.dordenix.garvelor.ui.wx.WxBindActivityModel.class, () -> new com.dordenix.garvelor.ui.wx.WxBindActivityModel(application(), userRepository(), thirdAppRepository()));
      map.put(feed.HomeCardViewModel.class, () -> new feed.HomeCardViewModel(childRepository(), paymentRepository(), sysRepository(), userRepository(), loginRegisterRepository(), strategyContext(), favoriteUseCase()));
      map.put(jalvenix.JalveNixDialogViewModel.class, () -> new jalvenix.JalveNixDialogViewModel(paymentRepository(), thirdAppRepository()));
      map.put(login.AgreementViewModel.class, () -> new login.AgreementViewModel(thirdAppRepository(), loginRegisterRepository(), sysRepository()));
      map.put(login.LoginCodeViewModel.class, () -> new login.LoginCodeViewModel(userRepository(), loginRegisterRepository(), sysRepository()));
      map.put(login.LoginMobileViewModel.class, () -> new login.LoginMobileViewModel(userRepository(), loginRegisterRepository(), sysRepository()));
      map.put(login.LoginStartViewModel.class, () -> new login.LoginStartViewModel(loginRegisterRepository()));
      map.put(smart.SmartOptionsViewModel.class, () -> new smart.SmartOptionsViewModel(userRepository(), sysRepository()));
      map.put(ui.profile.ProfileEditViewModel.class, () -> new ui.profile.ProfileEditViewModel(userRepository(), sysRepository(), paymentRepository()));
      // UserPhoto takes butlerManager, which combines sysRepository, userRepository and
      // thirdAppRepository.
      map.put(ui.profile.UserPhoto.class, () -> new ui.profile.UserPhoto(userRepository(), paymentRepository(), thirdAppRepository(), butlerManager()));
      map.put(ui.profile2.OneStepConfigViewModel.class, () -> new ui.profile2.OneStepConfigViewModel(userRepository(), sysRepository()));
      // The returned map belongs to the caller; a later call builds a new one.
      return map;
    }

    /**
     * Empty: no ViewModel here is built through the assisted map. The ones needing per-instance
     * arguments get their factories from FragmentC's inject entries instead.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
