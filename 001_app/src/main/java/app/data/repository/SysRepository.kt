/*
 * Gathers the app's local settings, tip and popup state, and a handful of server calls behind one
 * object. Most reads are cold Flow wrappers over the preferences DataStore. A wrapper collects
 * each Preferences snapshot and emits one key's value, mostly with a default when the key is
 * absent. Most writes hand a small action or lambda to DataStore.edit, so every write reaches the
 * live read flows on their next emission. Two proto stores hold the search filter and the
 * history-tip state, and an in-memory MutableStateFlow holds the current page index. The later
 * one-line members only forward to earlier ones, and the companion works on the system store from
 * a bare Context.
 */
package app.data.repository

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ConfigApi
import app.billing.TrialStatus
import app.butler.ButlerContext
import app.butler.HistoryTipState
import app.butler.LiveBannerInfo
import app.butler.NameHolder
import app.butler.PunishItem
import app.child.SearchFilter
import app.city.City
import app.config.ConfigPullContext
import app.config.remote.SchoolPatternList
import okhttp3.RequestBody.Companion.asRequestBody
import app.net.ChinaTimeUtils
import app.net.CommonUtils
import app.profile.edit.SchoolPagingSource
import app.request.AlertRequest
import app.res.*
import app.res.AppStores
import app.res.SharedConfigHolder
import app.res.firstFavoriteKey
import app.res.parentalControllerModeVersionKey
import app.res.recommendHistoryCountKey
import app.res.showDialogUploadImageTimeKey
import app.res.showListFavoriteGuideCloseTimeKey
import app.res.trialExpiredKey
import app.res.trialStatusKey
import com.blankj.utilcode.util.AppUtils
import com.dordenix.garvelor.data.payment.response.CouponAvailAbleListResponse
import com.dordenix.garvelor.data.sys.AlertCoupon
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.atTime
import okhttp3.MultipartBody
import response.AlertHolder

/**
 * As a data class, its equality and hashCode compare the eight constructor dependencies, never any
 * stored setting. The only state the object holds itself is the index state flow; everything else
 * is read from the stores on demand.
 */
data class SysRepository(
    private val context: Context,
    private val api: ConfigApi,

    private val dataStore: DataStore<Preferences>, // 配置文件存在本地
    private val butlerContext: ButlerContext,
    private val liveBannerStore: DataStore<LiveBannerInfo>,
    private val historyConditionStore: DataStore<SearchFilter>,
    private val historyTipStore: DataStore<HistoryTipState>,
    private val configPullContext: ConfigPullContext
) {


    //Preferences  key 保存一些附加操作的状态

    val trialStatus = TrialStatusFlow(dataStore.data)

    /**
     * Stores the status code on every call. Only when status.isActive is true does it also stamp
     * trialExpiredKey with today's 9:00 mark, so an inactive status leaves any earlier stamp in
     * place.
     */
    suspend fun queryTrial(status: TrialStatus) {
        dataStore.edit(QueryTrialAction(status, this))
    }


    /**
     * Kept as a value whose type matches what a proto DataStore's updateData takes. It only
     * computes a new state and never writes the store itself.
     */
    val initHistoryTip: suspend (HistoryTipState) -> HistoryTipState = InitHistoryTipAction()


    // 写入试用状态，处于试用中时同时记录时间
    private class QueryTrialAction(
        private val status: TrialStatus,
        private val repository: SysRepository
    ) : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(p1: MutablePreferences) {

            // Written unconditionally inside the one edit transaction, so the new status always
            // replaces the old one.
            p1.set(trialStatusKey, status.value)

            if (status.isActive)
                // Reads the repository's getter when the edit runs, so the stamp is 9:00 of the
                // day of the edit, not of the day the action object was built.
                p1.set(trialExpiredKey, repository.dayStartMillisOf)

        }
    }

    /**
     * Advances a four-step cycle counter. Outside the current period it returns a copy with
     * lastUpdateTime set to now and cycleCount incremented modulo 4: e.g. 1 becomes 2, and 3 wraps
     * to 0.
     */
    private class InitHistoryTipAction : suspend (HistoryTipState) -> HistoryTipState {

        override suspend fun invoke(p1: HistoryTipState): HistoryTipState {

            // The period test is ChinaTimeUtils.hasShanghaiOffset applied to the stored
            // lastUpdateTime. When it holds, the same instance is returned untouched.
            return if (ChinaTimeUtils.hasShanghaiOffset(kotlinx.datetime.Instant.fromEpochMilliseconds(p1.lastUpdateTime))) {

                //同一周期内
                p1

            } else {

                //不在同一个周期
                p1.toBuilder()
                    .setLastUpdateTime(System.currentTimeMillis())
                    .setCycleCount((p1.cycleCount + 1) % 4)
                    .build()
            }

        }
    }

    /**
     * True only when the stored version name equals the running app's version name. An absent key
     * reads as null and so gives false. After an app upgrade the old stored name no longer
     * matches, so the prompt counts as not shown again.
     */
    val hasShownParentalModeThisVersion: Flow<Boolean> = ParentalModeShownFlow(dataStore.data)

    /**
     * Cold flow: each collect starts a fresh collection of the preferences flow and maps every
     * snapshot through the collector below.
     */
    private class ParentalModeShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(ParentalModeShownCollector(p1))

        }

        class ParentalModeShownCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                val v = value[parentalControllerModeVersionKey]

                p1.emit(
                    v == AppUtils.getAppVersionName()
                )
            }
        }
    }


    //是否显示弹出窗夹方式开启首收藏弹窗
    val showFavorite = ShowFavoriteFlow(dataStore.data)


    //获取首推更新次数
    val recommendHistoryCount = RecommendHistoryCountFlow(dataStore.data)

    /**
     * Overwrites firstFavoriteKey with any Int. ShowFavoriteFlow emits it next, and an absent key
     * reads as 0.
     */
    suspend fun setShowFavorite(value: Int) = dataStore.edit(SetShowFavoriteAction(value))

    /**
     * Defaults to true until resetBeFavoriteTip writes false. Only clearing the whole store in
     * reset makes the key absent again, which brings back the true default.
     */
    val showBeFavoriteTip: Flow<Boolean> = ShowBeFavoriteTipFlow(dataStore.data)

    /**
     * Builds a fresh action inside the edit lambda and calls it, so the write of false happens
     * within this one transaction.
     */
    suspend fun resetBeFavoriteTip() = dataStore.edit { ResetBeFavoriteTipAction()(it) }

    // 今天是否已经显示过上传照片弹窗
    val hasShowedDialogUploadPhotoToday: Flow<Boolean> = UploadDialogTodayFlow(UploadDialogTimeFlow(dataStore.data))
    /**
     * Stamps the current wall-clock time. The read flow then emits true until the device's local
     * date changes, since DateUtils.isToday compares against the local calendar day.
     */
    suspend fun setShowedDialogUploadPhotoToday() = dataStore.edit(SetUploadDialogTimeAction())

    //是否显示收藏提示框,添加今天是否隐藏了收藏弹窗
    val showFavoriteListFavoriteGuide = FavoriteGuideFlow(dataStore.data)


    /**
     * Maps each snapshot to a TrialStatus, using 0 when nothing was stored. No
     * distinctUntilChanged is applied, so it emits again on a change to any other key too.
     */
    class TrialStatusFlow(private val upstream: Flow<Preferences>) : Flow<TrialStatus> {

        override suspend fun collect(p1: FlowCollector<TrialStatus>) {

            upstream.collect(TrialStatusCollector(p1))

        }

        class TrialStatusCollector(private val p1: FlowCollector<TrialStatus>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                val v = value[trialStatusKey]

                val trialStatus = TrialStatus(v ?: 0)

                p1.emit(trialStatus)

            }

        }
    }

    /**
     * Emits firstFavoriteKey, or 0 when absent; ResetShowFavoriteAction sets the same key to 3.
     */
    class ShowFavoriteFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

        override suspend fun collect(p1: FlowCollector<Int>) {

            upstream.collect(ShowFavoriteCollector(p1))

        }

        class ShowFavoriteCollector(private val p1: FlowCollector<Int>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                val v = value[firstFavoriteKey]

                p1.emit(v ?: 0)

            }

        }
    }

    /**
     * Emits recommendHistoryCountKey, or 0 when absent. resetPreferencesEdit also writes 0, so a
     * reset key and a never-written key read the same.
     */
    class RecommendHistoryCountFlow(private val upstream: Flow<Preferences>):Flow<Int>{


        override suspend fun collect(p1: FlowCollector<Int>) {

            upstream.collect(RecommendHistoryCountCollector(p1))

        }

        class RecommendHistoryCountCollector(private val p1:FlowCollector<Int>):FlowCollector<Preferences>{

            override suspend fun emit(value: Preferences) {


                val v = value[recommendHistoryCountKey]

                p1.emit(v?:0)
            }
        }

    }


    private class SetShowFavoriteAction(private val value: Int) : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(p1: MutablePreferences) {
            p1[firstFavoriteKey] = value
        }
    }


    /**
     * True unless the stored close time falls on today. An absent key reads as 0L, the epoch,
     * which is never today, so the guide shows until first closed. A close stamped yesterday also
     * gives true again.
     */
    class FavoriteGuideFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(FavoriteGuideCollector(p1))

        }

        class FavoriteGuideCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                p1.emit(
                    !DateUtils.isToday(value[showListFavoriteGuideCloseTimeKey]?:0L)
                )
            }

        }

    }

    /**
     * First stage of hasShowedDialogUploadPhotoToday: it emits the raw stamp, 0L when absent, for
     * UploadDialogTodayFlow to test.
     */
    class UploadDialogTimeFlow(private val upstream: Flow<Preferences>) : Flow<Long> {

        override suspend fun collect(p1: FlowCollector<Long>) {

            upstream.collect(UploadDialogTimeCollector(p1))

        }

        class UploadDialogTimeCollector(private val p1: FlowCollector<Long>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                p1.emit(
                    value[showDialogUploadImageTimeKey] ?: 0L
                )
            }
        }
    }

    private class SetUploadDialogTimeAction : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(it: MutablePreferences) {

            // Uses the wall-clock moment, not the 9:00 mark, so isToday is judged on the local
            // date of the actual write.
            it[showDialogUploadImageTimeKey] = System.currentTimeMillis()


        }
    }

    /**
     * Second stage: turns each stamp into whether it lies on today's local date. A 0L stamp gives
     * false.
     */
    private class UploadDialogTodayFlow(private val upstream: Flow<Long>) : Flow<Boolean> {


        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(UploadDialogTodayCollector(p1))

        }

        class UploadDialogTodayCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Long> {

            override suspend fun emit(value: Long) {


                p1.emit(
                    DateUtils.isToday(value)
                )

            }
        }
    }


    /**
     * Clears every field through the proto builder, giving a default filter. As a member extension
     * it is only callable with a SysRepository in scope as receiver.
     */
    fun SearchFilter.clearProtoState(): SearchFilter {
        return this.toBuilder().clear().build()
    }

    /**
     * Copies the birthday, height, diploma, income, photo and sort criteria from c onto this
     * filter. The two repeated lists are cleared before adding, so entries do not pile up across
     * updates. Every other field of this filter is kept, and updateTime becomes now.
     */
    fun SearchFilter.updateHistoryCondition(c: SearchFilter): SearchFilter {
        return toBuilder().setBirthdayLower(c.birthdayLower)
            .setBirthdayTop(c.birthdayTop)
            .setHeightLower(c.heightLower)
            .setHeightTop(c.heightTop)
            .clearDiplomaList()
            .addAllDiplomaList(c.diplomaList)
            .clearIncomes()
            .addAllIncomes(c.incomes)
            .setHasPhoto(c.hasPhoto)
            .setSort(c.sort)
            .setUpdateTime(System.currentTimeMillis())
            .build()
    }

    /**
     * Writes the fixed value 3 to trialStatusKey. It needs a MutablePreferences receiver, so it
     * can only run inside a DataStore.edit block.
     */
    suspend fun MutablePreferences.initShowTrialEdit() {
        this[trialStatusKey] = 3
    }

    /**
     * Stores the host under configEnvKey; readers of that key see it on their next snapshot.
     */
    suspend fun MutablePreferences.switchHostEdit(host: String) {
        this[configEnvKey] = host
    }

    /**
     * Writes explicit values instead of removing keys, so afterwards each key reads the value
     * written here rather than its reader's default. For example, personalizedRecommendationKey,
     * showImPageGuideKey and showDefaultGuideKey become true, while time stamps and counters
     * become 0. Keys not listed, such as firstFavoriteKey, smsSendTimeKey or
     * showedLoveForeverDialogKey, keep their values.
     */
    suspend fun MutablePreferences.resetPreferencesEdit() {
        this[trialStatusKey] = 0
        this[trialExpiredKey] = 0L
        this[recommendHistoryCountKey] = 0
        this[bindWechatRedPointHomeKey] = false
        this[bindWechatRedPointHomeSettingKey] = false
        this[showFollowOfficialDialogTimeKey] = 0L

        this[initUserTimeKey] = 0L
        this[personalizedRecommendationKey] = true
        this[loveForeverRedPointHomeKey] = false
        this[showDefaultGuideKey] = true
        this[showPhotoDemoSaveDialogKey] = 0L
        this[appIsAuditingKey] = false
        this[showMatchmakerKey] = false
        this[shownCalenderTipKey] = false
        this[shownButlerDetailTimeKey] = 0L
        this[shownUpgradeDialogTimeKey] = 0L
        this[showSupremeVipRecommendTimeKey] = 0L
        this[showSecondFavoriteGuideKey] = true
        this[showHomeChatGuideFirstTimeKey] = 0L
        this[showMessageTabPageGuideKey] = true
        this[showImPageGuideKey] = true
        this[hasShownHistoryTipPopKey] = false
        this[spring2024Key] = false
        this[parentalControllerModeVersionKey] = ""
        this[showHomeCardGuideTimeKey] = 0L
        this[shownDetailNextGuideKey] = false
        // 0L is never today, so after this FavoriteGuideFlow emits true and the guide may show
        // again.
        this[showListFavoriteGuideCloseTimeKey] = 0L
        this[selectSkuTestStrategyKey] = false
        this[acceptSayHelloKey] = false
        this[autoSendSayHelloKey] = false

    }


    /**
     * Emits the stamp the trial edit stores under trialExpiredKey, or 0L when none was stored.
     */
    class ShowTrialFlow(private val source: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            return source.collect(ShowTrialFlowCollector(collector))
        }

        class ShowTrialFlowCollector(private val collector: FlowCollector<Long>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val time = value[trialExpiredKey] ?: 0L
                collector.emit(time)
            }
        }
    }

    /**
     * Emits the time ResetSmsSendTimeAction stamps, or 0L before any send was recorded.
     */
    class SmsSendTimeFlow(private val source: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            return source.collect(SmsSendTimeCollector(collector))
        }

        class SmsSendTimeCollector(private val collector: FlowCollector<Long>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) = collector.emit(value[smsSendTimeKey] ?: 0L)
        }
    }

    /**
     * Packs the two say-hello switches into one SayHelloConfigInfo per snapshot, each false when
     * absent. SetAutoSendConfigAction writes the same two keys.
     */
    class SpecialFlow(private val source: Flow<Preferences>) : Flow<SayHelloConfigInfo> {
        override suspend fun collect(collector: FlowCollector<SayHelloConfigInfo>) {
            return source.collect(SpecialCollector(collector))
        }

        class SpecialCollector(private val collector: FlowCollector<SayHelloConfigInfo>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = SayHelloConfigInfo(value[acceptSayHelloKey] ?: false,value[autoSendSayHelloKey] ?: false)
                collector.emit(result)
            }
        }
    }

    /**
     * Emits appIsAuditingKey, false when absent; resetPreferencesEdit also writes false.
     */
    class IsAuditingFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(IsAuditingCollector(collector))
        }

        class IsAuditingCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = value[appIsAuditingKey] ?: false
                collector.emit(result)
            }
        }
    }

    /**
     * Unlike most flags here it defaults to true, so personalized recommendation counts as on
     * until a false is stored.
     */
    class PersonalizedRecommendationFlow(private val source: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(PersonalizedRecommendationCollector(collector))
        }

        class PersonalizedRecommendationCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = value[personalizedRecommendationKey] ?: true
                collector.emit(result)
            }
        }
    }

    /**
     * Reads bindWechatRedPointHomeKey, not the setting key that ProfileSettingRedPointFlow reads;
     * it emits false when absent.
     */
    class ProfileBindWeChatRedPointFlow(private val source: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(ProfileBindWeChatRedPointCollector(collector))
        }

        class ProfileBindWeChatRedPointCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = value[bindWechatRedPointHomeKey] ?: false
                collector.emit(result)
            }
        }
    }


    /**
     * 保存打招呼配置
     */
    class SetAutoSendConfigAction(
        private val config: SayHelloConfigInfo
    ) {

        /**
         * Both switches are written in one edit, so readers never see one updated without the
         * other.
         */
        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.acceptSayHelloKey] = config.acceptSayHello
            preferences[AppStores.autoSendSayHelloKey] = config.autoSendSayHello
        }

    }

    class ClearSettingsTransform {

        /**
         * Returns a default HistoryTipState by clearing every field. It only transforms: the
         * result has to be passed to updateData to be persisted.
         */
        operator fun invoke(settings: HistoryTipState): HistoryTipState {
            return settings.toBuilder().clear().build()
        }

    }

    class IncrementShowVisitTipCountAction {

        /**
         * A read-modify-write inside one edit, which DataStore runs serialized, so concurrent
         * increments each count. An absent key gives 0 + 1 = 1, and a stored 1 becomes 2.
         */
        suspend operator fun invoke(preferences: MutablePreferences) {
            val count = preferences[AppStores.shownVisitTipCountKey] ?: 0
            preferences[AppStores.shownVisitTipCountKey] = count + 1
        }

    }

    /**
     * Emits showImPageGuideKey, true when absent, via a collector declared as a sibling class
     * rather than nested inside it.
     */
    class ShowImGuideFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowImGuideCollector(collector))
        }

    }

    class ShowImGuideCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val showGuide = value[AppStores.showImPageGuideKey] ?: true
            downstream.emit(showGuide)
        }

    }

    class ResetBeFavoriteTipAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.firstBeFavoriteTipKey] = false
        }

    }

    class ShowBeFavoriteTipFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowBeFavoriteTipCollector(collector))
        }

    }

    class ShowBeFavoriteTipCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val showTip = value[AppStores.firstBeFavoriteTipKey] ?: true
            downstream.emit(showTip)
        }

    }

    /**
     * Writes the fixed value 3 rather than removing the key, so ShowFavoriteFlow emits 3 instead
     * of its 0 default.
     */
    class ResetShowFavoriteAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.firstFavoriteKey] = 3
        }

    }

    /**
     * Stamps the current time, so SmsSendTimeFlow emits this moment rather than 0L afterwards.
     */
    class ResetSmsSendTimeAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.smsSendTimeKey] = System.currentTimeMillis()
        }

    }

    /**
     * The only reader here that passes null through. An absent key emits null, which lets callers
     * tell "never set" apart from false, while resetPreferencesEdit writes false.
     */
    class ProfileSettingRedPointFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            upstream.collect(ProfileSettingRedPointCollector(collector))
        }

    }

    class ProfileSettingRedPointCollector(private val downstream: FlowCollector<Boolean?>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val showTip = value[AppStores.bindWechatRedPointHomeSettingKey]
            downstream.emit(showTip)
        }

    }

    /**
     * Emits loveForeverRedPointHomeKey, false when absent.
     */
    class ProfileLoveForeverRedPointFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ProfileLoveForeverRedPointCollector(collector))
        }

    }

    class ProfileLoveForeverRedPointCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val showTip = value[AppStores.loveForeverRedPointHomeKey] ?: false
            downstream.emit(showTip)
        }

    }

    /**
     * 编辑资料保存提示
     */
    class EditPhotoSaveTimeFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(EditPhotoSaveTimeCollector(collector))
        }
    }

    /**
     * Yields 0L when absent, which EditPhotoSaveDialogFlow treats as not today, so the save dialog
     * may show.
     */
    class EditPhotoSaveTimeCollector(
        private val downstream: FlowCollector<Long>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val timeLong = value[AppStores.showPhotoDemoSaveDialogKey] ?: 0L
            downstream.emit(timeLong)
        }
    }

    /**
     * 编辑资料保存提示
     */
    class EditPhotoSaveDialogFlow(private val upstream: Flow<Long>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EditPhotoSaveDialogCollector(collector))
        }
    }

    class EditPhotoSaveDialogCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // 当天已提示过则不再显示
            downstream.emit(!DateUtils.isToday(value))
        }
    }



    /**
     * Starts on the home target. As a StateFlow it replays only the latest NameHolder to new
     * collectors and skips an update that equals the current value.
     */
    private val mutableIndex = MutableStateFlow(
        NameHolder(
            target = "home"
        )
    )
    /**
     * Read-only view returned by indexFlow, so only updateIndex can change the value.
     */
    private val index: StateFlow<NameHolder> = mutableIndex
    /**
     * Built once at construction; observeSayHelloConfig returns this same flow instance each time.
     */
    private val sayHelloConfig = dataStore.data.special()
    private val historyCondition = historyConditionStore.data

    fun isFlagUnused(): Flow<Boolean> = dataStore.data.flagUnused()

    fun isFlagW(): Flow<Boolean> = dataStore.data.isFlag()

    fun isFlagX(): Flow<Boolean> = dataStore.data.flagX()

    fun isFlagY(): Flow<Boolean> = dataStore.data.flagY()

    fun isFlagZ(): Flow<Boolean> = dataStore.data.flagZ()

    fun cityFlag0(): Flow<Boolean> = dataStore.data.cityFlag0()

    /**
     * Returns null both when the response has no data and when its alert list is null or empty. A
     * caller therefore only ever receives a holder with at least one alert.
     */
    suspend fun queryAlertByCodeList(code: List<Int>): AlertHolder? {
        return api.reportGeneralAlert(AlertRequest(code)).data?.takeIf { !it.alertList.isNullOrEmpty() }
    }

    /**
     * Drops coupons of type 3 and returns null if none remain. Otherwise it returns a copy of the
     * first remaining coupon whose discountAmount is the sum over all remaining ones: e.g. amounts
     * 5 and 10 give the first coupon carrying 15.
     */
    suspend fun queryBottomBarAvailableCoupon(): CouponAvailAbleListResponse? {
        return api.getAvailableCoupons().data?.filter { it.type != 3 }?.takeIf { it.isNotEmpty() }
            ?.run {
                val amount = fold(0) { acc, available -> acc + available.discountAmount }
                firstOrNull()?.copy(discountAmount = amount)
            }
    }

    /**
     * Calls the api with the fixed arguments 1 and 20; null data yields null.
     */
    suspend fun queryPunishList(): List<PunishItem>? {
        return api.getPenaltyList(1, 20).data?.penaltyList
    }

    /**
     * The server payload is cast to Int, so a non-Int payload throws ClassCastException before
     * anything is stored. On success the status and today's 9:00 stamp are written in one edit,
     * and the same status is returned.
     */
    suspend fun queryTrial(): TrialStatus {
        val status = TrialStatus(api.getVipTrial().data as Int)
        dataStore.edit {
            it.editQueryTrial(status, getDayStartMillis())
        }
        return status
    }

    fun observeHistoryCondition(): Flow<TrialStatus> {
        return dataStore.data.historyCondition()
    }

    /**
     * Builds a flow that acts only while collected, and reacts to each emission of either source.
     * Status 0 always queries the server. An active status rewrites the stored time through
     * editShowTrial and queries again, but only once the current time is past that stored time.
     */
    suspend fun initShowTrial(): Flow<Unit> = combine(
        observeHistoryCondition(), dataStore.data.initShowTrial()
    ) { his, showTrial ->
        if (his.status == 0) {
            queryTrial()
        } else if (his.isActive) {
            val mills = System.currentTimeMillis()
            // The difference is positive once now is later than the stored time: e.g. a 9:00 stamp
            // read at 10:00 gives 3,600,000 ms and triggers the refresh.
            if (mills - showTrial > 0) {
                dataStore.editShowTrial()
                queryTrial()
            }
        }
    }

    fun observeCount(): Flow<Int> {
        return dataStore.data.observeCount()
    }

    suspend fun edit() = dataStore.edit()

    suspend fun refreshButlerContext() {
        butlerContext.refreshButler()
    }

    /**
     * The response data is read and discarded; only the request itself and any exception it throws
     * matter to callers.
     */
    suspend fun reportVIPStatusInfo(status: Int) {
        api.exposeVipRenewalCoupon(status).data
    }

    fun observeFlagO(): Flow<Boolean> = dataStore.data.flagO()

    suspend fun editFlagO(value: Boolean) = dataStore.editFlagO(value)

    /**
     * Reads the separate system store from AppStores, not the injected dataStore, so writes made
     * through the companion show up here.
     */
    fun observeAgreeUseApp(): Flow<Boolean> {
        return AppStores.getSystemStore(context).data.show()
    }

    fun observeFlagG(): Flow<Boolean> = dataStore.data.flagG()

    suspend fun editFlagG() = dataStore.editFlagG()

    suspend fun editFlagE() = dataStore.editFlagE()

    suspend fun editFlagI() = dataStore.editFlagI()

    fun getButlerInfoFlow() = butlerContext.butlerInfo

    suspend fun editFavoriteFlag(show: Int) = dataStore.editIntValue(show)

    fun observeShowFavorite(): Flow<Int> = dataStore.data.observeIntValue()

    /**
     * Recomputed on each read, so once the date changes it points at the new day's 9:00.
     */
    val dayStartMillisOf: Long get() = getDayStartMillis()

    // 今天 9:00（中国时区）的毫秒时间戳
    private fun getDayStartMillis(): Long {
        // Uses today's date in that zone, so the result can lie ahead of now: at 08:00 it already
        // returns 9:00 of the same day, one hour later.
        return ChinaTimeUtils.run {
            toInstant(today(Clock.System).atTime(9, 0)).toEpochMilliseconds()
        }
    }

    /**
     * Throws IllegalStateException only when data is null; an empty list is returned as is.
     */
    suspend fun jobList(): List<String> {
        return api.getConfigJobs().data ?: throw IllegalStateException("jobList is null")
    }

    fun observePersonbox(): Flow<Boolean> = dataStore.data.observePersonbox()

    suspend fun editPersonbox() = dataStore.editPersonbox()

    /**
     * Replaces the whole stored filter with the given one. Unlike the SearchFilter extension of
     * the same name, nothing is merged and updateTime is left as the caller set it.
     */
    suspend fun updateHistoryCondition(condition: SearchFilter) {
        historyConditionStore.updateData {
            condition
        }
    }

    /**
     * Replaces the stored tip state wholesale with HistoryTipState(false); no earlier field is
     * carried over.
     */
    suspend fun clearHistoryTipData() {
        historyTipStore.updateData {
            return@updateData HistoryTipState(false)
        }
    }

    /**
     * The server call comes first and the local write second. If the api call throws, the stored
     * switches stay unchanged. The api receives autoSend before accept, the reverse of the data
     * class order.
     */
    suspend fun setAutoSendConfig(sayHelloConfig: SayHelloConfigInfo) {
        api.setAutoSendConfig(
            sayHelloConfig.autoSendSayHello,
            sayHelloConfig.acceptSayHello
        )
        dataStore.editAutoSendConfig(sayHelloConfig)

    }

    fun observeSayHelloConfig(): Flow<SayHelloConfigInfo> {
        return sayHelloConfig
    }

    suspend fun refreshHelloConfig() {
        configPullContext.refreshHelloAutoSendConfig()
    }

    suspend fun getBannerFlag() = api.startPassport()

    suspend fun getSysConfig() = api.getTagList()

    suspend fun getSystemStatus() = api.getSystemStatus()

    /**
     * Walks from province to city to district list. An id of 0 or below returns null at once, and
     * a province or city that is not found also gives null. E.g. (11, 1101) finds province 11,
     * then its child city 1101, and returns that city's child list.
     */
    suspend fun getCityDistrictList(provinceId: Int, cityId: Int): List<City>? {
        if (provinceId <= 0 || cityId <= 0) return null
        val cityList = CommonUtils.getCityList(context)
        return cityList.find { it.id == provinceId }?.childList?.find { it.id == cityId }?.childList
    }

    /**
     * Takes only the first alert's coupon; no data, no alerts or no coupon all give null.
     */
    suspend fun showOtherAlert(id: Int): AlertCoupon? {
        return api.getGeneralAlert(id).data?.alertList?.firstOrNull()?.couponAlert
    }

    /**
     * Each refresh calls the factory for a new SchoolPagingSource with the same input. The first
     * load requests 40 items, later pages 20, with prefetching starting 20 items before the loaded
     * edge.
     */
    fun pagingPersonSource(input: String): Flow<PagingData<SchoolPatternList.SchoolPatternItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 20,
                initialLoadSize = 40,
                enablePlaceholders = false),
            pagingSourceFactory = { SchoolPagingSource(api, input) }).flow
    }

    fun indexFlow() = index

    /**
     * Collectors of indexFlow receive the new holder unless it equals the current one.
     */
    fun updateIndex(index: NameHolder) {
        mutableIndex.value = index
    }

    /**
     * Checks that the file exists first, then sends three form parts: the file under "pic", a
     * fixed directory, and a bucket name chosen by the release flag. It throws
     * IllegalArgumentException when the response carries no url.
     */
    suspend fun upLoadUserImage(file: File): String {
        // 检查文件是否存在
        if (!file.exists()) {
            throw IllegalStateException("文件路径不存在：${file.absolutePath}")
        }

        // No media type is passed, so the file part is sent without a Content-Type of its own.
        val requestBody = file.asRequestBody()
        val parts = listOf(
            MultipartBody.Part.createFormData("pic", file.name, requestBody),
            MultipartBody.Part.createFormData("dir", "admin/matchmaker/materiel"),
            MultipartBody.Part.createFormData(
                "bucketName",
                if (SharedConfigHolder.config.isRelease) "garvelor-release" else "garvelor-dev"
            )
        )
        val data = api.uploadFiles(parts)
        return data.data?.url ?: throw IllegalArgumentException("上传后返回路径为空")
    }

    /**
     * Pairs the two say-hello switches; SpecialFlow builds it from preferences, and
     * setAutoSendConfig sends and stores it.
     */
    data class SayHelloConfigInfo(
        val acceptSayHello: Boolean, val autoSendSayHello: Boolean
    )

    fun observeFlagB(): Flow<Boolean> = dataStore.data.observeFlagB()

    suspend fun editFlagB() = dataStore.editFlagB()

    fun observeAppString(): Flow<String> {
        return dataStore.data.observeAppString()
    }

    suspend fun editAppString(env: String) {
        dataStore.editAppString(env)
    }

    suspend fun editString() = dataStore.editString()

    fun observeHistoryConditionData(): Flow<SearchFilter> = historyCondition

    /** Keeps the time the SMS code was sent: the resend countdown counts from it. */
    suspend fun recordSmsSentTime() = editString()

    suspend fun editPrefsX() = editString()

    fun observeLongValue(): Flow<Long> {
        return dataStore.data.observeLongValue()
    }

    /**
     * first() takes the current snapshot and stops collecting, so this returns once instead of
     * observing changes.
     */
    suspend fun isShowImGuide(): Boolean {
        return dataStore.data.isShowImGuide().first()
    }

    suspend fun clearFlagsA() {
        dataStore.clearFlagsA()
    }

    fun observeFlagI(): Flow<Boolean> = dataStore.data.flagI()

    fun observeFlagC(): Flow<Boolean> = dataStore.data.observeFlagC()

    suspend fun editFlagC() = dataStore.editFlagC()

    suspend fun clearEditPhotoDialogInfo() {
        dataStore.editEditPhotoInfo()
    }

    suspend fun isShowImSendImageGuide(): Boolean {
        return dataStore.data.isShowImSendImageGuide().first()
    }

    suspend fun clearFlagsH() {
        dataStore.clearFlagsH()
    }

    suspend fun clearFlagsB() {
        dataStore.clearFlagsB()
    }

    fun observeFlagH(): Flow<Boolean> = dataStore.data.observeFlagH()

    suspend fun editFlagH() = dataStore.editFlagH()

    suspend fun editFlagZ() = dataStore.editFlagZ()

    suspend fun clearTipState() {
        historyTipStore.updateData {
            return@updateData HistoryTipState()
        }
    }

    suspend fun requestFollowWxOfficialUrl(): String {
        return api.getFollowGuideUrl().data?.guideUrl ?: throw IllegalStateException("guideUrl is null")
    }

    suspend fun refreshSysConfig() {
        configPullContext.sysConfig()
    }

    /**
     * Clears all preferences, the butler info, the search filter and the tip state, in that order.
     * runCatching catches any exception, so a failing step skips the later ones and the caller is
     * never told.
     */
    suspend fun reset() {
        runCatching {
            dataStore.edit { it.clear() }
            butlerContext.clearButlerInfo()
            historyConditionStore.updateData {
                SearchFilter.cleanup()
            }
            historyTipStore.updateData {
                HistoryTipState().noRead()
            }
        }

    }

    /** Whether the parental-control mode is switched on (stored in the system store; off until set). */
    fun observeParentalControllerMode(): Flow<Boolean> = dataStore.data.map { it[parentalControllerModeKey] ?: false }

    /** Whether the parental-control prompt was already shown in this app version. */
    fun observeParentalControllerCache(): Flow<Boolean> = hasShownParentalModeThisVersion

    /** Records that the parental-control prompt was shown in this app version. */
    suspend fun updateParentalControllerCache() = dataStore.edit { it.setParentalModeThisVersionShown() }

    suspend fun clearHistoryTip() = dataStore.clearHistoryTip()

    suspend fun readFlagJ(): Boolean {
        return dataStore.data.readFlagJ().first()
    }

    // The names the screens call these reads and writes by.

    fun canShowFavoriteGuideFlow(): Flow<Boolean> = showFavoriteListFavoriteGuide

    fun observeSwitch(): Flow<Boolean> = observeFlagO()

    /**
     * Same write as observeSwitch's source and setPersonalizedRecommendation below: all three
     * reach editFlagO.
     */
    suspend fun editFlag(value: Boolean) = editFlagO(value)

    suspend fun setPersonalizedRecommendation(enabled: Boolean) = editFlagO(enabled)

    fun lastSendTimeFlow(): Flow<Long> = observeLongValue()

    /** Sends one analytics event by name. */
    fun trackEvent(event: String) = SensorsAnalytics.track(event)

    /**
     * Reads the same stored long as lastSendTimeFlow above, since both forward to
     * observeLongValue.
     */
    fun observeServerTime(): Flow<Long> = observeLongValue()

    /**
     * markSmsSent, updateSmsSendTime, editPrefs, editPrefsX and recordSmsSentTime all end in the
     * same editString call.
     */
    suspend fun markSmsSent() = editString()

    suspend fun updateSmsSendTime() = editString()

    suspend fun editPrefs() = editString()

    fun observeString(): Flow<String> = observeAppString()

    fun hostsFlow(): Flow<String> = observeAppString()

    suspend fun editStringPref(host: String) = editAppString(host)

    /**
     * Same write as editStringPref; hostsFlow and observeString read it back through
     * observeAppString.
     */
    suspend fun saveHost(host: String) = editAppString(host)

    suspend fun getJobList(): List<String> = jobList()

    suspend fun getPunishList(): List<PunishItem>? = queryPunishList()

    fun isCalenderTipShown(): Flow<Boolean> = observePersonbox()

    suspend fun setCalenderTipShown() = editPersonbox()

    fun matchMakerFlow(): Flow<Boolean> = isFlagX()

    fun observeIntValue(): Flow<Int> = observeShowFavorite()

    suspend fun setIntValue(value: Int) = editFavoriteFlag(value)

    suspend fun refreshConfig() = refreshSysConfig()

    suspend fun syncConfig() = refreshSysConfig()

    suspend fun refreshFlags() = refreshHelloConfig()

    suspend fun syncSwitches() = refreshHelloConfig()

    fun searchFilterFlow(): Flow<SearchFilter> = observeHistoryConditionData()

    suspend fun updateSearchFilter(filter: SearchFilter) = updateHistoryCondition(filter)

    suspend fun shouldShowImDetailGuide(): Boolean = isShowImGuide()

    suspend fun setImDetailGuideShowed() = clearFlagsA()

    suspend fun shouldShowSendImageGuide(): Boolean = isShowImSendImageGuide()

    suspend fun setSendImageGuideShowed() = clearFlagsH()

    suspend fun setLoveForeverWeb() = editFlagI()

    /**
     * A single-key edit. resetPreferencesEdit does not list this key, so only reset's full clear
     * removes it.
     */
    suspend fun setShowedLoveForeverDialog() {
        dataStore.edit { it[showedLoveForeverDialogKey] = true }
    }

    /**
     * Like the love-forever flag, this key is not listed in resetPreferencesEdit and survives it.
     */
    suspend fun markRiseInPriceShowed() {
        dataStore.edit { it[showedRiseInPriceDialogKey] = true }
    }

    suspend fun setSettingRedPoint() = editFlagE()

    /**
     * Builds a new cold flow on each call, so every caller collects the store independently.
     */
    fun settingRedPointShownFlow(): Flow<Boolean?> = ProfileSettingRedPointFlow(dataStore.data)

    fun shownHistoryPopFlow(): Flow<Boolean> = dataStore.data.readFlagJ()

    /**
     * resetPreferencesEdit writes false to the same key, which lets the history pop show again.
     */
    suspend fun setShownHistoryPop() = dataStore.edit { it[hasShownHistoryTipPopKey] = true }

    suspend fun setUploadPhotoSaveDialogShowedToday() = clearEditPhotoDialogInfo()

    /**
     * Inverts EditPhotoSaveDialogFlow's "not today" back, so it emits true when the stored stamp
     * is today. For example, an absent key reads 0L, which is not today, so the dialog flow gives
     * true and this emits false.
     */
    fun observeUploadPhotoSaveDialogShowedToday(): Flow<Boolean> =
        EditPhotoSaveDialogFlow(EditPhotoSaveTimeFlow(dataStore.data)).map { !it }

    fun observeHasShownUploadDialog(): Flow<Boolean> = hasShowedDialogUploadPhotoToday

    fun historyCountFlow(): Flow<Int> = recommendHistoryCount

    suspend fun saveShowVisitTipCount() = editFlagZ()

    /** Whether the home's scroll dialog may show: not yet shown today. */
    fun scrollDialogEnabledFlow(): Flow<Boolean> =
        dataStore.data.map { !DateUtils.isToday(it[scrollDialogTimeKey] ?: 0L) }

    /**
     * The caller supplies the time. scrollDialogEnabledFlow turns false only if that time falls on
     * today's local date, so an older stamp leaves the dialog enabled.
     */
    suspend fun saveScrollDialogTime(time: Long) {
        dataStore.edit { it[scrollDialogTimeKey] = time }
    }

    /** Reports whether the app may post notifications, as the user profile's push switch. */
    fun reportNotificationEnabled(enabled: Boolean) = SensorsAnalytics.setProfile("isPushON", enabled.toString())

    /**
     * Works without an instance: each call fetches the system store for the given Context, and
     * each read takes only its first snapshot.
     */
    companion object {

        // The elvis fallback treats an unset value as a first launch.
        suspend fun isFirstLaunchApp(context: Context): Boolean {
            return AppStores.getSystemStore(context)
                .data
                .isFirstLaunchApp()
                .first() ?: true
        }

        suspend fun editInMemoryFlag(context: Context) =
            AppStores.getSystemStore(context).edit { it.setAgreeGallery() }

        // The elvis fallback treats an unset value as not agreed.
        suspend fun isAgreeUseApp(context: Context): Boolean {
            return AppStores.getSystemStore(context).data
                .isAgreeUseApp()
                .first() ?: false
        }

        suspend fun editAgreeUseApp(context: Context) {
            AppStores.getSystemStore(context).edit { it.resetInitUserTime() }
        }

        suspend fun observeAppBoolean(context: Context): Boolean {
            return AppStores.getSystemStore(context).data
                .observeAppBoolean()
                .first()
        }

        // Adds one day in millis (86,400,000) to the stored time and asks whether that lands on
        // today. A time from yesterday at 20:00 maps to today at 20:00 and gives true. A time from
        // today, or from two days ago, gives false.
        suspend fun isTrackSecondDayLaunch(context: Context): Boolean {
            return AppStores.getSystemStore(context).data
                .isTrackSecondDayLaunch()
                .first().plus(24 * 3600 * 1000L)
                .run {
                    DateUtils.isToday(this)
                }
        }

        suspend fun clearAppSettings(context: Context) {
            AppStores.getSystemStore(context).edit { it.setAgreeUseApp() }
        }

        suspend fun readTrackTime(context: Context) =
            AppStores.getSystemStore(context).edit { it.setLaunchedUp() }
    }


}
