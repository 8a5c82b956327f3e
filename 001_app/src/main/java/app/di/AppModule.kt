/*
 * Builds the app's shared objects from a Context or from other objects: an account provider tied
 * to the application's scope, typed DataStores handed out by AppStores, a config-pull context,
 * notification and WeChat handles, two context-bound helpers and a LoginOutViewModel. No method
 * keeps state or caches a result. Whether callers share one instance or get many depends on who
 * calls these methods and on AppStores.
 */
package app.di

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.api.ConfigApi
import app.billing.UserPurchaseCount
import app.billing.VipInfo
import app.butler.HistoryTipState
import app.butler.LiveBannerInfo
import app.child.ContactStatistics
import app.child.PasterBanner
import app.child.RecommendConfig
import app.child.SearchFilter
import app.config.ConfigPullContext
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.LoginRegisterRepository
import app.data.repository.PaymentRepository
import app.data.repository.PushRepository
import app.data.repository.SysRepository
import app.moments.data.RevealMomentExpose
import app.net.AccountProvider
import app.net.AccountProviderImpl
import app.profile.ButlerInfo
import app.register.RegisterInfo
import app.res.AppStores
import app.ui.LoginOutViewModel
import app.ui.RevealQueue
import com.dordenix.garvelor.GarveLorApp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class AppModule {

    /**
     * The cast throws ClassCastException unless the application object is GarveLorApp; the
     * provider gets that app's scope, which outlives any single screen.
     */
    fun provideRepository(context: Context): AccountProvider {
        return AccountProviderImpl(
            AppStores.getNetTokenStore(context),
            (context.applicationContext as GarveLorApp).scope
        )
    }

    /**
     * Returns the ButlerInfo store. This and the other DataStore providers only forward to
     * AppStores, so each store's file and serializer are decided there.
     */
    fun provideSettingsDataStore(context: Context): DataStore<ButlerInfo> {
        return AppStores.getButlerInfoStore2(context)
    }

    /**
     * ConfigApi and the Preferences store reach ConfigPullContext in the reverse of the parameter
     * order. provideAppPreferences below returns a store of the matching type.
     */
    fun provideDeviceRepository(
        dataStore: DataStore<Preferences>,
        systemApi: ConfigApi,
    ): ConfigPullContext {
        return ConfigPullContext(systemApi, dataStore)
    }

    fun provideUserDataStore(context: Context): DataStore<SearchFilter> {
        return AppStores.getHistoryConditionStore2(context)
    }

    fun provideMessageDataStore(context: Context): DataStore<HistoryTipState> {
        return AppStores.getHistoryTipStore2(context)
    }

    fun provideOrderDataStore(context: Context): DataStore<RecommendConfig> {
        return AppStores.getHomeAggInfoStore2(context)
    }

    fun provideChildDataStore(context: Context): DataStore<PasterBanner> {
        return AppStores.getHomePasterStore2(context)
    }

    fun provideDeviceDataStore(context: Context): DataStore<LiveBannerInfo> {
        return AppStores.getLiveBannerInfoStore2(context)
    }

    fun provideNotificationDataStore(context: Context): DataStore<ContactStatistics> {
        return AppStores.getMessageCountStore2(context)
    }

    /**
     * Builds a new RevealMomentExpose with the given context on every call; provideMediaPicker
     * does the same for RevealQueue.
     */
    fun provideUploadHelper(context: Context): RevealMomentExpose {
        return RevealMomentExpose(context)
    }

    /**
     * Wraps the platform notification service for the given context.
     */
    fun provideNotificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }

    fun provideCacheDataStore(context: Context): DataStore<RegisterInfo> {
        return AppStores.getRegisterUserStore(context)
    }

    fun provideMediaPicker(context: Context): RevealQueue {
        return RevealQueue(context)
    }

    fun provideAppPreferences(context: Context): DataStore<Preferences> {
        return AppStores.getSystemStore(context)
    }

    fun provideTokenDataStore(context: Context): DataStore<UserPurchaseCount> {
        return AppStores.getUserGoodsStore(context)
    }

    fun provideConfigDataStore(context: Context): DataStore<VipInfo> {
        return AppStores.getUserWalletStore(context)
    }

    /**
     * Constructs a new LoginOutViewModel on each call and passes the six repositories through in
     * the order received. Nothing here ties it to a ViewModelStore, so the caller owns its
     * lifetime.
     */
    fun provideViewModelFactory(
        pushRepository: PushRepository,
        childRepository: ChildRepository,
        paymentRepository: PaymentRepository,
        loginRegisterRepository: LoginRegisterRepository,
        sysRepository: SysRepository,
        imRepository: IMRepository,
    ): LoginOutViewModel {
        return LoginOutViewModel(
            pushRepository,
            childRepository,
            paymentRepository,
            loginRegisterRepository,
            sysRepository,
            imRepository
        )
    }

    /**
     * The third argument, false, turns off the SDK's check of the calling app's signature; the app
     * id string is passed through as given.
     */
    fun provideWechatApi(context: Context): IWXAPI {
        return WXAPIFactory.createWXAPI(
            context, "YOUR_WECHAT_APP_ID", false
        )
    }

}
