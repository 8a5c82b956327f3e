/*
 * Central repository for children, contacts, favourites, blocks, visits, phone feedback and the
 * home feed. It combines ChildApi network calls with Room tables reached through ChildDao and with
 * several DataStores. Every Pager built here pairs a RemoteMediator, which fills Room from the
 * server, with a ChildDao paging source that reads those tables back. Write paths mostly call the
 * server first and change Room only after it succeeds, and the updates that span several tables
 * run inside db.withTransaction. Many one-line members near the end only forward to earlier
 * methods under other names.
 */
package app.data.repository

import response.SearchDemandResultResponseOnlyTry
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import app.api.ChildApi
import app.billing.VipInfo
import app.butler.LiveBannerInfo
import app.child.BeFavoriteChild
import app.child.BlockChild
import app.child.Child
import app.child.ChildAppend
import app.child.ChildInfo
import app.child.ChildInfoRef
import app.child.ChildTopTitleBanner
import app.child.ContactChild
import app.child.ContactStatistics
import app.child.FavoriteChild
import app.child.HistoryV2
import app.child.HomeChildV2
import app.child.HomePasterV2
import app.child.HomeTopTitleBanner
import app.child.PasterBanner
import app.child.PhoneFeedback
import app.child.RecommendConfig
import app.child.SearchDemandConditionV2
import app.child.SearchDemandHistoryV2
import app.child.SearchFilter
import app.child.VisitChild
import app.child.dao.ChildDao
import app.net.AccountProvider
import app.net.DataUtils
import app.request.CardInfo
import app.request.ContactFreeRequest
import app.request.ExposeRequest
import app.request.FeedbackRequest
import app.request.HomeRequest
import app.request.SayHelloRequest
import app.request.UserType
import app.response.ChildUserPair
import app.response.MessageCountResponse
import app.response.SearchDemandPreviewInfoV2
import app.response.SearchDemandResultResponseV2
import child.room.ChildAlarm
import child.room.ChildReminder
import com.blankj.utilcode.util.LogUtils
import com.dordenix.garvelor.data.AppDatabase
import card.FeedItem
import com.dordenix.garvelor.ui.feed.transformPosts
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.child.TagItem
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.soda.net.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import net.ellazo.ApiResponse

/**
 * Has no var fields. All persistent state lives in the DAO, the database and the DataStores passed
 * in, and the flows and paging config are built once when the object is constructed.
 */
class ChildRepository constructor(
    private val childApi: ChildApi,
    private val db: AppDatabase,
    internal val childDao: ChildDao,
    private val accountProvider: AccountProvider,
    private val messageCountDataStore: DataStore<ContactStatistics>,
    private val sysDataStore: DataStore<Preferences>,
    private val liveBannerInfoStore: DataStore<LiveBannerInfo>,
    private val homePasterStore: DataStore<PasterBanner>,
    private val homeAggStore: DataStore<RecommendConfig>,
    private val walletDataStore: DataStore<VipInfo>,
) {
    /**
     * Marks the given child as contacted at the alarm's start time. contactFrom is 2 when the call
     * came from a search demand and 1 otherwise. It then inserts the alarm as a contact ref unless
     * the stored block entry rules it out. The block lookup uses the separate childId parameter,
     * not child.childId. It uses the outer repository's childDao and opens no transaction of its
     * own.
     */
    inner class GetChildMobileBlock(
        private val child: Child,
        private val alarm: ChildAlarm,
        private val callTrackParam: CallTrackParam,
        private val childId: Long ){
        suspend operator fun invoke(){
            childDao.updateChild(
                child.copy(
                    contacted = true,
                    contactTime = alarm.startTime,
                    contactFrom = if (callTrackParam.isFromSearchDemand) 2 else 1,
                )
            )
            // A child with no block entry passes the check below, because a null from is neither 2
            // nor 3.
            val blockChild = childDao.getBlockChild(childId)
            // Only add the contact ref when the stored child does not come from source 2 or 3
            if (blockChild?.from != 2 && blockChild?.from != 3) {
                childDao.insertContactChild(alarm)
            }
        }
    }

    /**
     * Deletes the listed child ref tables, the block entries, the phone feedbacks and the search
     * demand history, and resets the child flags. reset() runs it inside one Room transaction, so
     * an exception partway through rolls back every deletion made before it.
     */
    inner class ResetAllBlock{
        suspend operator fun invoke()
            {
                childDao.deleteHomeChildRefs()
                childDao.deleteFavoriteChildRefs()
                childDao.deleteBeFavoriteChildRefs()
                childDao.deleteContactChildRefs()
                childDao.deleteRalviNiaRefs()
                childDao.deleteBlockChildren()
                childDao.resetChildFlags()
                childDao.deletePhoneFeedbacks()
                childDao.deleteSearchDemandHistory()
                childDao.deleteHistoryChildRefs()
                childDao.deleteNewUserChildRefs()
            }
    }


    companion object {

        /**
         * Passes the paster, which may be null, to the SaveHomePasterUpdate transform. runCatching
         * swallows any failure of the store write, so such a failure never reaches refreshPaster
         * or closePaster.
         */
        suspend fun updateSaveHomePaster(datastore: DataStore<PasterBanner>, homePaster: HomePasterV2?) {
            runCatching {
                datastore.updateData(SaveHomePasterUpdate(homePaster))
            }
        }
    }

    /**
     * These values feed the shared config used by most paged lists. Pages hold 20 rows, the first
     * load is also 20, and the next page is requested once the user is within 10 rows of the
     * loaded end.
     */
    private val pageSize = 20
    private val prefetchDistance = 10

    private val pagingConfig =
        PagingConfig(
            pageSize = pageSize,
            prefetchDistance = prefetchDistance,
            initialLoadSize = pageSize
        )

    fun getChildFlow(childId: Long): Flow<Child?> {
        return childDao.observeChildById(childId)
    }

    /**
     * The phone number is fetched first, so if getMobile throws, nothing local changes. The
     * contact alarm reuses the stored one. For a first contact it is new, with status
     * nextMinContactIndex(), or 1 when that is null, and the current time. When the child is not
     * stored locally, the response is still returned but nothing is written.
     */
    suspend fun getChildMobile(childId: Long, param: CallTrackParam): ChildMobileResponse {
        // The recall append is read only when the track param asks for it; otherwise the request
        // carries null recall fields.
        val recallAppend = if (param.isNeedAppendInfo) getHomeRecall(childId) else null
        val response = getMobile(childId, param, recallAppend)
        val contact = childDao.getContactByChildId(childId) ?: run {
            ChildAlarm(childId).also {
                it.status = childDao.nextMinContactIndex() ?: 1
                it.startTime = System.currentTimeMillis()
            }
        }
        val child = childDao.observeChildById(childId).firstOrNull()
        child?.let {
            // The child update and the contact insert share one transaction, so the contacted flag
            // and the contact ref are never stored one without the other.
            db.withTransaction {
                val updateChild2 = child.copy(
                    contacted = true,
                    contactTime = contact.startTime,
                    contactFrom = param.contactFrom,
                )
                updateChild2.updateTime = System.currentTimeMillis()
                childDao.updateChild(updateChild2)
                childDao.insertContactChild(contact)
            }
        }
        return response
    }

    //联系人
    @OptIn(ExperimentalPagingApi::class)
    fun getFavoritePagingData(): Flow<PagingData<ContactChild>> {
        // Pages ContactChild rows. ContactChildRemoteMediator loads contacts from the server into
        // Room, and the paging source reads childDao's contact refs back.
        return Pager(config = pagingConfig,
            remoteMediator = ContactChildRemoteMediator(
                childApi,
                db,
                accountProvider,
                messageCountDataStore
            ),
            pagingSourceFactory = { childDao.pageContactChildRefs() }).flow
    }

    //手动联系失败
    @OptIn(ExperimentalPagingApi::class)
    fun getVisitorPagingData(): Flow<PagingData<ChildTopTitleBanner>> {
        // Pages the RalviNia child refs filled by RalviNiaRemoteMediator. Unlike the contact list,
        // this mediator is not given the account provider.
        return Pager(config = pagingConfig,
            remoteMediator = RalviNiaRemoteMediator(
                childApi,
                db,
                messageCountDataStore
            ),
            pagingSourceFactory = { childDao.pageRalviNiaChildRefs() }).flow
    }

    //仅加收藏
    @OptIn(ExperimentalPagingApi::class)
    fun getPagingDataWhenLoaded(loadSuccessFlow:MutableStateFlow<Boolean>): Flow<PagingData<FavoriteChild>> {
        // Pages the favourite child refs. The caller's loadSuccessFlow is handed to
        // FavoriteChildRemoteMediator as is, so the caller and the mediator share one flow.
        return Pager(config = pagingConfig,
            remoteMediator = FavoriteChildRemoteMediator(
                childApi,
                db,
                accountProvider,
                messageCountDataStore,
                loadSuccessFlow
            ),
            pagingSourceFactory = { childDao.pageFavoriteChildRefs() }).flow
    }

    //搜索
    @OptIn(ExperimentalPagingApi::class)
    fun getHistoryPagingData(historyConditionFlow:Flow<SearchFilter>): Flow<PagingData<HistoryV2>> {
        // The mediator gets the filter flow and the system preferences store, while the paging
        // source reads the history child refs.
        return Pager(config = pagingConfig,
            remoteMediator = HistoryRemoteMediator(
                childApi,
                db,
                historyConditionFlow,
                sysDataStore
            ),
            pagingSourceFactory = { childDao.pageHistoryChildRefs() }).flow
    }

    @get:JvmName("homeAggFlowValue")
    val homeAggFlow: Flow<RecommendConfig> = homeAggStore.data

    fun getHomeAggFlow(): Flow<RecommendConfig> {
        return homeAggFlow
    }
    //首页
    @OptIn(ExperimentalPagingApi::class)
    fun getRecommendPagingData(isVip: Boolean, isHomeNew: Boolean): Flow<PagingData<HomeChildV2>> {
        // The home feed uses its own config: pages of 100 with placeholders, and a prefetch
        // distance of 100. With one page of 100 loaded, the end is already within prefetch
        // distance, so the next page is requested almost at once. The mediator receives the
        // banner, config, statistics, paster and wallet stores as well as the database.
        return Pager(
            config = PagingConfig(
                pageSize = 100,
                prefetchDistance = 100,
                enablePlaceholders = true,
                initialLoadSize = 100
            ),
            remoteMediator = HomeChildLimitRemoteMediator(
                childApi,
                db,
                isVip,
                isHomeNew,
                liveBannerInfoStore,
                homeAggStore,
                messageCountDataStore,
                homePasterStore,
                walletDataStore
            ),
            pagingSourceFactory = { childDao.pageHomeChildRefs() }).flow
    }

    //首页召回
    suspend fun getHomeRecall(childId: Long): ChildAppend.HomeRecallAppend? {
        // Returns null when no append row is stored for the child.
        return childDao.getChildAppend(childId)?.toRecallAppend()
    }

    //子女手机号
    suspend fun getMobile(
        childId: Long,
        callParam: CallTrackParam,
        recallAppend: ChildAppend.HomeRecallAppend?
    ): ChildMobileResponse {
        // Every call-track field and the optional recall id and AI hit extra go to the server.
        // Null data becomes an IllegalArgumentException, which getChildMobile lets propagate
        // before it writes anything.
        val response = childApi.getMobile(
            childId,
            callParam.viewFrom,
            callParam.isFromPhoto,
            callParam.contactFrom,
            callParam.fixDemandMatch,
            callParam.cardSection,
            recallAppend?.homeRecallId,
            recallAppend?.homeAiHitExtra
        ).data
        return response ?: throw IllegalArgumentException("未获取到手机号")
    }


    @OptIn(ExperimentalPagingApi::class)
    fun getCardPagingData(): Flow<PagingData<ChildInfoRef>> {
        // Pages the new-user child refs that NewUserRemoteMediator fills from the server.
        return Pager(
            config = pagingConfig,
            remoteMediator = NewUserRemoteMediator(childApi, db),
            pagingSourceFactory = { childDao.pageNewUserChildRefs() }).flow
    }


    //孩子反馈
    suspend fun getChildRecord(childId: Long): PhoneFeedback? {
        return childDao.getPhoneFeedbackByChildId(childId)
    }

    /**
     * The days of the month (1-31) between startTime and endTime on which there is history.
     */
    suspend fun queryHistoryDates(type: Int, startTime: Long, endTime: Long): Set<Int>? =
        childApi.getHistoryDays(type, startTime, endTime).data?.map {
            // Each timestamp becomes its day of month in the device's default time zone. The set
            // drops repeats, so two timestamps on the 5th give {5}. Null data from the server
            // gives null, not an empty set.
            java.util.Calendar.getInstance().apply { timeInMillis = it }.get(java.util.Calendar.DAY_OF_MONTH)
        }?.toSet()

    fun getChildRecordFlow(): Flow<PhoneFeedback?> {
        return childDao.observePhoneFeedbacks()
    }

    //搜索历史记录
    @OptIn(ExperimentalPagingApi::class)
    fun getDemandPagingData(): Flow<PagingData<SearchDemandHistoryV2>> {
        // Pages the stored search demand history, which SearchDemandHistoryMediator fills.
        return Pager(
            config = pagingConfig,
            remoteMediator = SearchDemandHistoryMediator(childApi, db),
            pagingSourceFactory = { childDao.pageSearchDemandHistory() }).flow
    }

    //最高弹幕
    suspend fun getSupremeDanmu(): List<SupremeDanMu> {
        // Null data becomes an IllegalStateException. The four danmu aliases near the end all come
        // here, so each one makes a fresh request.
        return childApi.getSupremeDanmu().data ?: throw IllegalStateException("danmu is null")
    }

    @OptIn(ExperimentalPagingApi::class)
    fun getRecentPagingData(): Flow<PagingData<HomeTopTitleBanner>> {
        // Pages the supreme-first-recommend child refs filled by
        // SupremeFirstRecommendRemoteMediator.
        return Pager(config = pagingConfig,
            remoteMediator = SupremeFirstRecommendRemoteMediator(
                childApi,
                db,
            ),
            pagingSourceFactory = { childDao.pageSupremeFirstRecommendChildRefs() }).flow
    }

    //浏览过
    @OptIn(ExperimentalPagingApi::class)
    fun getOptionPagingData(): Flow<PagingData<VisitChild>> {
        // Pages VisitChild rows. The mediator is given the account provider and the message count
        // store.
        return Pager(config = pagingConfig,
            remoteMediator = VisitChildRemoteMediator(
                childApi,
                db,
                accountProvider,
                messageCountDataStore
            ),
            pagingSourceFactory = { childDao.pageVisitChildRefs() }).flow
    }

    fun getVisitCountFlow(): Flow<Int> {
        // A null count from the DAO is emitted as 0.
        return childDao.observeVisitCount().map { it ?: 0 }
    }

    suspend fun handselResult(): Boolean? {
        // Returns null when the response carries no data.
        return childApi.handselResult().data?.photoHandsel
    }

    fun getHomePasterFlow(): Flow<PasterBanner> {
        return homePasterStore.data
    }

    // 自动推送打招呼
    suspend fun sendAutoSendMessage(request: SayHelloRequest) : ApiResponse<Any> {
        // The user ids go to the API as one comma-joined string, so [3, 7] is sent as "3,7".
        return childApi.sendAutoSendMessage(request.autoSend, request.toUserIds.joinToString(","))
    }

    /**
     * IsNeedRefreshHomeFunction runs again whenever the home config or the wallet store emits. A
     * wallet change that keeps the same vipLevel still re-emits, because map does not drop
     * repeats. tryClearOldHomeData takes a single value from this same flow.
     */
    private val combinedFlow = combine(
        homeAggStore.data,
        walletDataStore.data.map { it.vipLevel },
        IsNeedRefreshHomeFunction()
    )
    fun getCombinedFlow(): Flow<Boolean> {
        return combinedFlow
    }

    val messageCountFlow: Flow<ContactStatistics>
        get() = messageCountDataStore.data.catch {
            emit(ContactStatistics())
        }

    suspend fun nextDetailUser(
        childId: Long,
        type: UserType
    ): ChildUserPair {
        // The type is sent as its code. Null data means there is no next user and becomes an
        // IllegalStateException.
        return childApi.nextDetailUser(childId, type.code).data
            ?: throw IllegalStateException("当前是最后一个")
    }

    suspend fun getAllRecords(): List<HomeChildV2> {
        return childDao.getHomeChildRefs()
    }

    fun getAllRecordsFlow(): Flow<List<HomeChildV2>> {
        return childDao.observeHomeChildRefs()
    }

    suspend fun refreshChildDetail(
        childId: Long,
        pageSource: String? = null,
        cardSection: Int? = null,
        recallAppend: ChildAppend.HomeRecallAppend? = null,
    ) {
        // The optional page source, card section and recall fields are passed to the server as
        // given. Null data throws, so nothing is saved in that case.
        val child = childApi.getChildDetail(
            childId,
            pageSource,
            cardSection,
            recallAppend?.homeRecallId,
            recallAppend?.homeAiHitExtra
        ).data ?: throw IllegalStateException("child detail is null")
        // Throws when the server returns a different child id, so a mismatched reply is never
        // saved under another child.
        check(child.childId == childId) { "child id is not equal ${child.childId}" }
        child.updateTime = System.currentTimeMillis()
        childDao.saveChildRefsE(listOf(child))
    }

    /**
     * Inserts a new block entry or merges the new from flag into the stored one. Both paths stamp
     * updateTime before writing.
     */
    suspend fun addBlockChild(childId: Long, from: Int) {
        val blockChild = childDao.getBlockChild(childId)
        if (blockChild == null) {
            val newBlockChild = BlockChild(childId, from)
            newBlockChild.updateTime = System.currentTimeMillis()
            childDao.insertBlockChild(newBlockChild)
        } else {
            // The stored flag is combined with bitwise OR, so the bits of both are kept: 3 and 2
            // gives 3, while 1 and 2 gives 3.
            val updateChild = blockChild.copy(from = blockChild.from or from)
            updateChild.updateTime = System.currentTimeMillis()
            childDao.updateBlockChild(updateChild)
        }
    }

    suspend fun refreshMessageCount(): MessageCountResponse {
        // A reply without data still goes through updateToStore, using MessageCountResponse.EMPTY,
        // and is returned as EMPTY.
        val response = childApi.getMessageCount().data ?: MessageCountResponse.EMPTY
        DataUtils.updateToStore(response, messageCountDataStore)
        return response
    }

    suspend fun addButlerTrack(trackTag: String, push: Boolean) {
        // The track is added and then finished, in that order.
        childApi.addButlerTrack(trackTag)
        childApi.finishButlerTrack()
    }

    suspend fun refreshPaster(haveBuyCard: Boolean, haveBuyVip: Boolean) {
        // Each flag is sent as 1 when true and 2 when false. For example, a card buyer without VIP
        // sends (1, 2).
        val config =
            HomeRequest(if (haveBuyCard) 1 else 2, if (haveBuyVip) 1 else 2)
        val response = childApi.getHomePaster(config).data
        // A failed store write is swallowed inside updateSaveHomePaster, but a failing
        // getHomePaster call above still throws to the caller.
        updateSaveHomePaster(homePasterStore, response)
    }

    suspend fun addPhoneReport(childId: Long, type: Int) {
        // Only the first report for a child is stored; later calls for the same child change
        // nothing.
        val hasCount = childDao.getPhoneFeedbackByChildId(childId)
        if (hasCount == null) {
            val feedback = PhoneFeedback(childId, type)
            feedback.updateTime = System.currentTimeMillis()
            childDao.insertPhoneFeedback(feedback)
        }
    }

    //反馈手机号
    suspend fun reportPhone(childId: Long, type: Int) {
        // A child that is not stored still sends a report, with parentId 0 and a null reason.
        val child = childDao.observeChildById(childId).first()
        val card = CardInfo(child?.parentId ?: 0, type, child?.recReason)
        childApi.reportPhone(card)
    }

    fun getFavoriteFlow(): Flow<List<Child>?> {
        // Returns the DAO's unfavourited children, the same list ralviNiaChildrenFlow builds on.
        return childDao.observeUnfavoritedChildren()
    }

    //重置
    suspend fun reset() {
        // The four DataStores are reset one after another before the database. They are outside
        // the Room transaction, so a failure in the database step leaves them already reset.
        messageCountDataStore.updateData(ResetSortOrderFunction())
        homePasterStore.updateData(ResetPasterFunction())
        liveBannerInfoStore.updateData(ResetSecondaryDataFunction())
        homeAggStore.updateData(ResetHomeDataFunction())
        db.withTransaction {
            ResetAllBlock()()
        }
    }

    /**
     * runCatching wraps the outcome, so a failure comes back as a failed Result instead of being
     * thrown.
     */
    suspend fun callClick(childId: Long) = runCatching {
        childApi.callClick(childId)
    }

    suspend fun searchDemandQuick(): SearchDemandPreviewInfoV2 {
        val info = childApi.searchDemandQuick().data
        // Both a null reply and a reply without a condition throw, so a returned info always has a
        // condition.
        if (info?.condition == null) {
            throw IllegalStateException("SearchDemandPreviewInfoV2 condition is null")
        }
        return info
    }
    /**
     * A failed response returns quietly without touching Room. On success the favourite fields are
     * cleared through updateChild, which also stamps updateTime, and then the favourite ref is
     * deleted.
     */
    suspend fun cancelFavorites(child: Child) {
        val childId = child.childId
        val response = childApi.cancelFavorites(childId)
        if(!response.isSuccess) return
        val updateChild = child.copy(beFavorited = false, favoriteCtime = 0, favoriteFrom = 0)
        updateChild(updateChild)
        childDao.deleteFavoriteChildRef(childId)
    }

    suspend fun searchDemandStatusV2() :  SearchDemandStatusResponse =
        childApi.searchDemandStatusV2().data ?: throw IllegalStateException("SearchDemandStatusResponse is null")

    suspend fun getSearchDemandTryResult(): SearchDemandResultResponseOnlyTry =
        childApi.searchDemandTry().data ?: throw IllegalStateException("SearchDemandResultResponseOnlyTry is null")

    suspend fun childCardImg(childId: Long): String? {
        return childApi.childCardImg(childId).data
    }

    suspend fun loadShareImage(childId: Long): String = childCardImg(childId).orEmpty()

    suspend fun startSearch(condition: SearchDemandConditionV2): SearchDemandResultResponseV2? {
        // Null data from the server is returned as null.
        return childApi.startSearch(condition).data
    }

    suspend fun clearAllData() {
        // Deletes only the new-user child refs and leaves every other table alone.
        childDao.deleteNewUserChildRefs()
    }

    /**
     * Only the non-null settings go into the map, so contact 1 with a null turn sends {contact=1}.
     * The same values are written locally after the server call, so if that call throws, Room
     * stays unchanged.
     */
    suspend fun supremeFirstRecommendSetting(contact: Int?, turn: Int?) {
        val map = mutableMapOf<String, Int>()
        contact?.let { map["contact"] = it }
        turn?.let { map["turn"] = it }
        childApi.supremeFirstRecommendSetting(map)
        contact?.let { childDao.updateSupremeContact(it) }
        turn?.let { childDao.updateSupremeTurn(it) }
    }

    suspend fun closePaster(pasterId: Int, haveBuyCard: Boolean, haveBuyVip: Boolean) {
        // A failure in either closing or refreshing is printed and not rethrown. The paster store
        // is then updated locally with ClosePasterFunction.
        try {
            childApi.closePaster(pasterId)
            refreshPaster(haveBuyCard, haveBuyVip)
        } catch (e: Exception) {
            e.printStackTrace()
            homePasterStore.updateData(ClosePasterFunction())
        }
    }

    suspend fun tryClearOldHomeData(): Boolean {
        // Anything other than true, including null, returns false with nothing cleared. Otherwise
        // the home refs are deleted, the home config is updated, and true is returned.
        val isNeedRefreshHome = combinedFlow.firstOrNull()
        if(isNeedRefreshHome != true) return false
        childDao.deleteHomeChildRefs()
        homeAggStore.updateData(TryClearOldHomeDataFunction())
        LogUtils.i("首页曝光清除数据完成")
        return true
    }

    suspend fun contactAllFree() {
        // Only home entries with a joined child whose child is marked free are sent. Each request
        // carries "normal", the default contact source, the fixed value 1 and the recall id when
        // there is one. Nothing local is updated afterwards.
        val allRecords = getAllRecords()
        val joinData = allRecords.mapNotNull { it.child }
        val allFreeData = joinData.filter { it.child.free }
        val requestList = allFreeData.map {
            ContactFreeRequest(
                it.child.childId,
                "normal",
                CallTrackParam.CONTACT_FROM_DEFAULT,
                1,
                it.childAppend?.homeRecallId
            )
        }
        childApi.contactAllFree(requestList)
    }

    suspend fun updateChild(child: Child) {
        // The child passed in is changed in place before it is written.
        child.updateTime = System.currentTimeMillis()
        childDao.updateChild(child)
    }


    suspend fun clearHomeAgg() {
        // markTipShown forwards here, so both names apply the same UpdateFreeDialogUiTime
        // transform to the home config store.
        homeAggStore.updateData(UpdateFreeDialogUiTime())
    }

    suspend fun deleteBeFavorite(childId: Long) {
        // The server block comes first. A ServerException with code 500130 is still recorded as
        // blocked locally, while any other server error is rethrown before the ref is deleted.
        // Exceptions of other types propagate unchanged.
        try {
            childApi.blockChild(childId, 1)
            addBlockChild(childId, 1)
        } catch (e: ServerException) {
            if (e.code == 500130) {
                addBlockChild(childId, 1)
            } else {
                throw e
            }
        }
        childDao.deleteBeFavoriteChildRef(childId)
    }

    suspend fun deleteContacted(childId: Long) {
        // The child must be stored locally; otherwise an IllegalStateException is thrown before
        // any server call.
        val child = childDao.getChildrenByIds(listOf(childId)).firstOrNull()
            ?: throw IllegalStateException("child is no find")
        try {
            // The server receives 3 for a passively contacted child and 2 otherwise, but the local
            // block entry always records 2.
            childApi.blockChild(childId, if (child.passiveContacted) 3 else 2)
            addBlockChild(childId, 2)
        } catch (e: ServerException) {
            if (e.code == 500130) {
                addBlockChild(childId, 2)
            } else {
                throw e
            }
        }
        // The contact ref is removed only after the block has been recorded locally.
        childDao.deleteContactChildRef(childId)
    }

    suspend fun deleteChildRecord(childId: Long) {
        // The feedback row is marked as shown rather than deleted.
        childDao.markPhoneFeedbackShown(childId)
    }

    suspend fun deleteVisited(childId: Long) {
        // This lookup only checks that the child exists; the result is not used further.
        childDao.getChildrenByIds(listOf(childId)).firstOrNull() ?: throw IllegalStateException("child is no find")
        try {
            childApi.blockChild(childId, 5)
            addBlockChild(childId, 5)
        } catch (e: ServerException) {
            if (e.code == 500130) {
                addBlockChild(childId, 5)
            } else {
                throw e
            }
        }
        childDao.deleteVisitChildRef(childId)
    }

    suspend fun deleteVisitor(child: Child) {
        // The server side is addressed by parentId and the local ref by childId. No check is made
        // that the child is stored.
        childApi.deleteVisitor(child.parentId)
        childDao.deleteVisitChildRef(child.childId)
    }

    /**
     * Children already favourited are filtered out first. One server call covers all the
     * contacted-failed children, and on failure nothing local changes. The child updates and the
     * reminders are written together in one transaction by DoFavoriteAllContactedFailed.
     */
    suspend fun doFavoriteAllContactedFailed(favorites: List<Child>) {
        val allRecords = favorites.filter { !it.beFavorited }
        val response = childApi.favoriteAllContactedFailed()
        val favoriteTime = System.currentTimeMillis()
        if(!response.isSuccess) return
        val updateChildList = allRecords.map { item ->
            item.copy(beFavorited = true, favoriteCtime = favoriteTime)
        }
        var startIndex = childDao.nextMinFavoriteIndex() ?: 1
        val alarms = allRecords.map { item ->
            ChildReminder(item.childId).apply {
                // Post-decrement: starting from 1 with three children, the statuses are 1, 0 and
                // -1, and all share the same favourite time.
                status = startIndex--
                this.startTime = favoriteTime
            }
        }
        db.withTransaction {
            DoFavoriteAllContactedFailed(this@ChildRepository, updateChildList, alarms)()
        }
    }

    suspend fun doFavorites(
        child: Child,
        contactFrom: Int,
        hasPhone: String?,
        sort:Int?,
        recallAppend: ChildAppend.HomeRecallAppend?
    ) {
        val childId = child.childId
        val response = childApi.doFavorites(
            childId,
            contactFrom,
            hasPhone,
            sort,
            recallAppend?.homeRecallId,
            recallAppend?.homeAiHitExtra
        )
        if(!response.isSuccess) return
        // On success the sys preferences are edited with DoFavoritesFunction before the child is
        // updated.
        sysDataStore.edit(DoFavoritesFunction())
        // The favourite time comes from the response data, not the device clock, and it is also
        // used as the reminder's start time.
        val favoriteTime = response.data.toLong()
        val updateChild = child.copy(
            beFavorited = true,
            favoriteCtime = favoriteTime,
            favoriteFrom = contactFrom
        )
        updateChild(updateChild)
        // The reminder takes nextMinFavoriteIndex(), or 1 when that is null, as its status.
        val startIndex = childDao.nextMinFavoriteIndex() ?: 1
        val reminder = ChildReminder(child.childId).apply {
            status = startIndex
            this.startTime = favoriteTime
        }
        childDao.insertChildRefE(reminder)
    }

    suspend fun exposeChild(list: List<ExposeRequest>) {
        // If the server call throws, the log lines below are skipped.
        childApi.exposeChild(list)
        list.forEach {
            LogUtils.i("曝光打点:-" + it.section + "-" + it.section + "-" + it.parentId + "-" + it.aiHitExtra)
        }
    }

    suspend fun feedback(
        childId: Long,
        content: String,
        tags: List<TagItem>
    ) {
        childApi.feedback(FeedbackRequest(childId, content, tags))
        // The local feedback time is stamped only after the server call returns, and feedbackTag
        // reads it back.
        childDao.updateFeedbackTime(childId, System.currentTimeMillis())
    }

    suspend fun feedbackTag(childId: Long): Array<FeedbackTag> {
        val child = getChildFlow(childId).first()
        // This point lies 24 hours (86,400,000 ms) before now. A stored child with feedbackTime at
        // or after it has given feedback in the last day, so the tags are refused. A child that is
        // not stored passes.
        val timeInterval = System.currentTimeMillis() - (1000 * 60 * 60 * 24)
        if (child != null && (child.feedbackTime) >= timeInterval) {
            throw IllegalStateException("已提交反馈")
        }
        return childApi.getFeedbackTags().data
            ?: throw IllegalStateException("feedback tag is null")
    }

    /**
     * Each getter below returns a list other than its name suggests: the block list is the
     * be-favourite refs, the favourite list the contact refs, the visited list the favourite refs,
     * and the expose list the visit refs.
     */
    suspend fun getBlockList(): List<BeFavoriteChild> {
        return childDao.getBeFavoriteChildRefs()
    }
    suspend fun getFavoriteList(): List<ContactChild> {
        return childDao.getContactChildRefs()
    }
    suspend fun getVisitedList(): List<FavoriteChild> {
        return childDao.getFavoriteChildRefs()
    }
    suspend fun getExposeList(): List<VisitChild> {
        return childDao.getVisitChildRefs()
    }
    //拉黑
    @OptIn(ExperimentalPagingApi::class)
    fun getBlockPagingData(): Flow<PagingData<BeFavoriteChild>> {
        // Pages the be-favourite child refs that BeFavoriteChildRemoteMediator fills.
        return Pager(config = pagingConfig,
            remoteMediator = BeFavoriteChildRemoteMediator(childApi, db, accountProvider, messageCountDataStore),
            pagingSourceFactory = { childDao.pageBeFavoriteChildRefs() }).flow
    }

    // The names the screens call these reads and writes by.

    @JvmName("messageCountFlowOf")
    fun getMessageCountFlow(): Flow<ContactStatistics> = messageCountFlow

    /**
     * Both this and fetchDemandStatus forward to searchDemandStatusV2 and throw on null data.
     */
    suspend fun searchDemandStatus(): SearchDemandStatusResponse = searchDemandStatusV2()

    suspend fun fetchDemandStatus(): SearchDemandStatusResponse = searchDemandStatusV2()

    fun observeVisitCount(): Flow<Int> = getVisitCountFlow()

    /**
     * The getter is renamed for Java, as homeAggFlow is, so it does not clash with
     * getChildRecordFlow().
     */
    @get:JvmName("childRecordFlowValue")
    val childRecordFlow: Flow<PhoneFeedback?>
        get() = getChildRecordFlow()

    fun pasterFlow(): Flow<PasterBanner> = getHomePasterFlow()

    @get:JvmName("allRecordsFlowValue")
    val allRecordsFlow: Flow<List<HomeChildV2>>
        get() = getAllRecordsFlow()

    /** The time the home feed was last recommended; 0 before the first refresh. */
    suspend fun getLastRefreshTime(): Long = homeAggStore.data.first().recommendTime

    /** The stored child with its append row; null while the child is not stored. */
    fun observeChild(childId: Long): Flow<ChildInfo?> =
        childDao.observeChildById(childId).map { child -> child?.let { ChildInfo(it, childDao.getChildAppend(childId)) } }

    /**
     * Same flow as observeChild, which reads the append row once for each child emission.
     */
    fun observeChildInfo(childId: Long): Flow<ChildInfo?> = observeChild(childId)

    /**
     * All four danmu names here call getSupremeDanmu, so each makes a fresh request and throws on
     * null data.
     */
    suspend fun getSupremeDanMus(): List<SupremeDanMu> = getSupremeDanmu()

    suspend fun loadDanMu(): List<SupremeDanMu> = getSupremeDanmu()

    suspend fun fetchSupremeDanMu(): List<SupremeDanMu> = getSupremeDanmu()

    suspend fun supremeDanMuList(): List<SupremeDanMu> = getSupremeDanmu()

    /**
     * fetchMessageCount, messageCount and refresh all request the counts again and write them to
     * the store.
     */
    suspend fun fetchMessageCount(): MessageCountResponse = refreshMessageCount()

    suspend fun messageCount(): MessageCountResponse = refreshMessageCount()

    /** After a paid order: the contact counts it changes, reloaded from the server. */
    suspend fun refresh(): MessageCountResponse = refreshMessageCount()

    suspend fun feedbackTags(childId: Long): Array<FeedbackTag> = feedbackTag(childId)

    fun pagedFeed(): Flow<PagingData<HomeTopTitleBanner>> = getRecentPagingData()

    /** The contact-failed children not favourited yet, each with its append row. */
    fun ralviNiaChildrenFlow(): Flow<List<ChildInfo>> =
        childDao.observeUnfavoritedChildren().map { list -> list.map { ChildInfo(it, childDao.getChildAppend(it.childId)) } }

    /**
     * The append rows are dropped, and children already favourited are skipped by
     * doFavoriteAllContactedFailed.
     */
    suspend fun favoriteChildren(children: List<ChildInfo>) = doFavoriteAllContactedFailed(children.map { it.child })

    suspend fun markTipShown() = clearHomeAgg()

    /**
     * Loads the detail and saves it locally but returns Unit; the stored child is read through
     * observeChild.
     */
    suspend fun getChildDetail(childId: Long) = refreshChildDetail(childId)

    /** The home feed's settings; a change re-emits the feed. */
    fun feedConfigFlow(): Flow<RecommendConfig> = getHomeAggFlow()

    /** Whether the home feed needs a refresh; a change re-emits the feed. */
    fun feedUpdateFlow(): Flow<Boolean> = getCombinedFlow()

    /**
     * The home pages as feed cards: each generation of pages goes through transformPosts with the
     * self child's one-step guide, the membership, the contact statistics and the home config as
     * they stand when it starts.
     */
    fun feedPagingFlow(isVip: Boolean, isHomeNew: Boolean): Flow<PagingData<FeedItem>> =
        getRecommendPagingData(isVip, isHomeNew).map { paging ->
            val selfChild = UserChildFlow(db.parentDao().getFirstParentWithChildren()).first()
            // The self child is read once for each page generation. Without one the guide list is
            // empty; otherwise the first part of the guide result is used.
            val steps = if (selfChild == null) emptyList() else DataUtils.getHomeOneStepGuideDialogList(selfChild).first
            transformPosts(
                false, steps, paging, walletDataStore.data.first(),
                messageCountDataStore.data.first(), homeAggStore.data.first()
            )
        }
}
