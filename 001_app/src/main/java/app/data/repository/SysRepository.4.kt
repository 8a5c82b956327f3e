package app.data.repository

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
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
import app.net.ChinaTimeUtils
import app.net.CityUtils
import app.profile.edit.SchoolPagingSource
import app.request.AlertRequest
import app.res.AppStores
import app.res.SharedConfigHolder
import com.dordenix.garvelor.data.payment.response.CouponAvailAbleListResponse
import com.dordenix.garvelor.data.sys.AlertCoupon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.atTime
import okhttp3.MultipartBody
import app.http.RequestBody.Companion.asRequestBody
import response.AlertHolder
import java.io.File

class SysRepository(
    private val context: Context,
    private val api: ConfigApi,

    private val dataStore: DataStore<Preferences>, // 配置文件存在本地
    private val butlerContext: ButlerContext,
    private val liveBannerStore: DataStore<LiveBannerInfo>,
    private val historyConditionStore: DataStore<SearchFilter>,
    private val historyTipStore: DataStore<HistoryTipState>,
    private val configPullContext: ConfigPullContext
) {

    private val mutableIndex = MutableStateFlow(
        NameHolder(
            target = "home"
        )
    )
    /**
     * Read-only view, so only updateIndex can change the value.
     */
    private val index: StateFlow<NameHolder> = mutableIndex
    private val sayHelloConfig = dataStore.data.special()
    private val historyCondition = historyConditionStore.data

    fun isFlagUnused(): Flow<Boolean> = dataStore.data.flagUnused()

    fun isFlagW(): Flow<Boolean> = dataStore.data.isFlag()

    fun isFlagX(): Flow<Boolean> = dataStore.data.flagX()

    fun isFlagY(): Flow<Boolean> = dataStore.data.flagY()

    fun isFlagZ(): Flow<Boolean> = dataStore.data.flagZ()

    fun cityFlag0(): Flow<Boolean> = dataStore.data.cityFlag0()

    suspend fun queryAlertByCodeList(code: List<Int>): AlertHolder? {
        // A response whose alert list is null or empty is reported as null.
        return api.reportGeneralAlert(AlertRequest(code)).data?.takeIf { !it.alertList.isNullOrEmpty() }
    }

    suspend fun queryBottomBarAvailableCoupon(): CouponAvailAbleListResponse? {
        return api.getAvailableCoupons().data?.filter { it.type != 3 }?.takeIf { it.isNotEmpty() }
            ?.run {
                // Sums the discount of every remaining coupon and reports it on the first one, so
                // two coupons worth 5 and 10 give the first coupon with discountAmount 15. Type 3
                // coupons are dropped first, and an empty list gives null.
                val amount = fold(0) { acc, available -> acc + available.discountAmount }
                firstOrNull()?.copy(discountAmount = amount)
            }
    }

    suspend fun queryPunishList(): List<PunishItem>? {
        return api.getPenaltyList(1, 20).data?.penaltyList
    }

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
     * The block runs again whenever either flow emits. Status 0 always triggers a query. An active
     * status re-queries only once the stored show time has passed, and it updates that time before
     * querying.
     */
    suspend fun initShowTrial(): Flow<Unit> = combine(
        observeHistoryCondition(), dataStore.data.initShowTrial()
    ) { his, showTrial ->
        if (his.status == 0) {
            queryTrial()
        } else if (his.isActive) {
            val mills = System.currentTimeMillis()
            // A positive difference means the stored moment is already in the past.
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

    suspend fun reportVIPStatusInfo(status: Int) {
        api.exposeVipRenewalCoupon(status).data
    }

    fun observeFlagO(): Flow<Boolean> = dataStore.data.flagO()

    suspend fun editFlagO(value: Boolean) = dataStore.editFlagO(value)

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

    // 今天 9:00（中国时区）的毫秒时间戳
    private fun getDayStartMillis(): Long {
        // Gives today at 09:00 in China time, whatever the device time zone is. That is the
        // timestamp stored by queryTrial.
        return ChinaTimeUtils.run {
            toInstant(today(Clock.System).atTime(9, 0)).toEpochMilliseconds()
        }
    }

    suspend fun jobList(): List<String> {
        // A null payload is raised as an error instead of becoming an empty list.
        return api.getConfigJobs().data ?: throw IllegalStateException("jobList is null")
    }

    fun observePersonbox(): Flow<Boolean> = dataStore.data.observePersonbox()

    suspend fun editPersonbox() = dataStore.editPersonbox()

    suspend fun updateHistoryCondition(condition: SearchFilter) {
        // Replaces the whole stored filter instead of merging into it.
        historyConditionStore.updateData {
            condition
        }
    }

    suspend fun clearHistoryTipData() {
        historyTipStore.updateData {
            return@updateData HistoryTipState(false)
        }
    }

    suspend fun setAutoSendConfig(sayHelloConfig: SayHelloConfigInfo) {
        api.setAutoSendConfig(
            autoSendSayHello = sayHelloConfig.autoSendSayHello,
            acceptSayHello = sayHelloConfig.acceptSayHello
        )
        // The server is updated first, so if that call throws, the local copy keeps the old
        // values.
        dataStore.editAutoSendConfig(sayHelloConfig)

    }

    fun observeSayHelloConfig(): Flow<SayHelloConfigInfo> {
        return sayHelloConfig
    }

    suspend fun refreshHelloConfig() {
        configPullContext.refreshHelloAutoSendConfig()
    }

    suspend fun getBannerFlag() = api.startPassport()

    suspend fun getSystemStatus() = api.getSystemStatus()

    suspend fun getCityDistrictList(provinceId: Int, cityId: Int): List<City>? {
        // Non-positive ids return null without loading the city list.
        if (provinceId <= 0 || cityId <= 0) return null
        val cityList = CityUtils.getCityList(context)
        // Walks province, then city, then its districts. If either id is not found, the result is
        // null.
        return cityList.find { it.id == provinceId }?.childList?.find { it.id == cityId }?.childList
    }

    suspend fun showOtherAlert(id: Int): AlertCoupon? {
        return api.getGeneralAlert(id).data?.alertList?.firstOrNull()?.couponAlert
    }

    /**
     * The first load fetches 40 items, which is two pages, and later loads fetch 20 each. The next
     * load starts when the list is within 20 items of its end. The factory builds a fresh source
     * on each invalidation.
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

    fun updateIndex(index: NameHolder) {
        // Like any StateFlow, this one drops a value that equals the current one, so collectors
        // are not notified of it.
        mutableIndex.value = index
    }

    suspend fun upLoadUserImage(file: File): String {
        // 检查文件是否存在
        if (!file.exists()) {
            throw IllegalStateException("文件路径不存在：${file.absolutePath}")
        }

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
        // A response without a url is treated as a failed upload.
        return data.data?.url ?: throw IllegalArgumentException("上传后返回路径为空")
    }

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

    fun observeLongValue(): Flow<Long> {
        return dataStore.data.observeLongValue()
    }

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
        // A missing url is raised as an error rather than returned as empty.
        return api.getFollowGuideUrl().data?.guideUrl ?: throw IllegalStateException("guideUrl is null")
    }

    suspend fun refreshSysConfig() {
        configPullContext.sysConfig()
    }

    suspend fun reset() {
        // Any failure is swallowed, and the steps after the failing one are skipped while the
        // earlier ones stay applied.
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

    suspend fun clearHistoryTip() = dataStore.clearHistoryTip()

    suspend fun readFlagJ(): Boolean {
        return dataStore.data.readFlagJ().first()
    }

    companion object {

        suspend fun isFirstLaunchApp(context: Context): Boolean {
            return AppStores.getSystemStore(context)
                .data
                .isFirstLaunchApp()
                .first() ?: true
        }

        suspend fun editInMemoryFlag(context: Context) =
            AppStores.getSystemStore(context).edit { it.setAgreeGallery() }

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
