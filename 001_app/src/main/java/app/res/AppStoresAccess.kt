/*
 * Gives callers one object through which they reach the Context extension stores and the top-level
 * keys declared elsewhere in package app.res. Store getters return whatever the given context's
 * extension property yields at each call, and key getters and properties hand back the top-level
 * values unchanged. The object holds no state of its own.
 */
package app.res

import android.content.Context

/** The stores and keys of AppStores.kt, under the names their callers use. */
object AppStores {
    /**
     * Each store getter reads the extension property on the passed context at call time, so
     * callers must supply a Context and nothing is cached here.
     */
    fun getSystemStore(context: Context) = context.sysDataStore
    fun getNetTokenStore(context: Context) = context.netDataStore
    fun getRegisterUserStore(context: Context) = context.registerDataStore
    fun getUserGoodsStore(context: Context) = context.goodDataStore
    fun getUserWalletStore(context: Context) = context.walletDataStore
    fun getButlerInfoStore2(context: Context) = context.butlerInfoStore
    fun getHistoryConditionStore2(context: Context) = context.historyConditionStore
    fun getHistoryTipStore2(context: Context) = context.historyTipStore
    fun getHomeAggInfoStore2(context: Context) = context.homeAggInfoStore
    fun getHomePasterStore2(context: Context) = context.homePasterStore
    fun getLiveBannerInfoStore2(context: Context) = context.liveBannerInfoStore
    fun getMessageCountStore2(context: Context) = context.messageCountStore

    /**
     * These getters can use unqualified names because each key's name differs from the function's,
     * so no member shadows it.
     */
    fun getUuidKey() = uuidKey
    fun getBindWechatRedPointHomeKey() = bindWechatRedPointHomeKey
    fun getFirstLaunchAppKey() = firstLaunchAppKey
    fun getHasAgreeGalleryRequestKey() = hasAgreeGalleryRequestKey
    fun getInitUserTimeKey() = initUserTimeKey
    fun getIsAgreeUseAppKey() = isAgreeUseAppKey
    fun getParentalControllerModeVersionKey() = parentalControllerModeVersionKey
    fun getRecommendHistoryCountKey() = recommendHistoryCountKey
    fun getShowMatchmakerKey() = showMatchmakerKey

    /**
     * Each property has the same name as its top-level key, so the app.res qualifier is required.
     * Without it the name would resolve to this member and the getter would call itself without
     * end.
     */
    val acceptSayHelloKey get() = app.res.acceptSayHelloKey
    val appIsAuditingKey get() = app.res.appIsAuditingKey
    val autoSendSayHelloKey get() = app.res.autoSendSayHelloKey
    val bindWechatRedPointHomeSettingKey get() = app.res.bindWechatRedPointHomeSettingKey
    val configEnvKey get() = app.res.configEnvKey
    val firstBeFavoriteTipKey get() = app.res.firstBeFavoriteTipKey
    val firstFavoriteKey get() = app.res.firstFavoriteKey
    val isVirtualStrategyKey get() = app.res.isVirtualStrategyKey
    /**
     * Unlike its neighbours, this property's name differs from its key: it returns
     * lastFavoriteTimeKey.
     */
    val latestFavoritesAllTimeKey get() = app.res.lastFavoriteTimeKey
    val loveForeverRedPointHomeKey get() = app.res.loveForeverRedPointHomeKey
    val personalizedRecommendationKey get() = app.res.personalizedRecommendationKey
    val selectSkuTestStrategyKey get() = app.res.selectSkuTestStrategyKey
    val showImPageGuideKey get() = app.res.showImPageGuideKey
    val showImSendImageGuideKey get() = app.res.showImSendImageGuideKey
    val showListFavoriteGuideCloseTimeKey get() = app.res.showListFavoriteGuideCloseTimeKey
    /**
     * The getter is renamed on the JVM because its default name, getShowMatchmakerKey, would clash
     * with the function of that name above. Kotlin callers still write showMatchmakerKey.
     */
    @get:JvmName("showMatchmakerKeyValue")
    val showMatchmakerKey get() = app.res.showMatchmakerKey
    val showPhotoDemoSaveDialogKey get() = app.res.showPhotoDemoSaveDialogKey
    val showProfilePhotoTabNewTagKey get() = app.res.showProfilePhotoTabNewTagKey
    val showSecondFavoriteGuideKey get() = app.res.showSecondFavoriteGuideKey
    val shownVisitTipCountKey get() = app.res.shownVisitTipCountKey
    val smsSendTimeKey get() = app.res.smsSendTimeKey
    val spring2024Key get() = app.res.spring2024Key
    val supremePlusStrategyKey get() = app.res.supremePlusStrategyKey
}
