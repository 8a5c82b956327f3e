/*
 * Builds a paged history list and the state of its filter panel. posts joins the repository's
 * paging data, filtered by the stored search filter, with the contact-history right and the VIP
 * flag. It maps each record to a card and then inserts date headers and empty-day markers. uiState
 * combines the stored filter with panel values kept in SavedStateHandle, which the setters and
 * toggles write. submitCondition and updateSort save a new SearchFilter through SysRepository, and
 * the filter flow it emits re-drives both posts and uiState.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.feed.card.CardUIParameter
import app.child.Child
import app.child.HistoryV2 as HistoryWithChild
import app.child.SearchFilter
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem.DateUi
import condition.noLimitList
import condition.noLimitPair
import ext.combineFlows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.daysUntil
import app.db.migration.CallPriority
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import strategy.StrategyContext
import app.butler2.FavoriteUseCase
import app.net.ChinaTimeUtils
import app.net.DataUtils
import util.defaultSharingStarted
import kotlin.math.abs
import kotlin.time.Duration.Companion.days

class HistoryV2ViewModel(
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
    private val strategyContext: StrategyContext,
    private val favoriteUseCase: FavoriteUseCase,
    private val sysRepository: SysRepository,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {

    // Sort mode last reported to analytics, null until the first report
    private var lastIsRecent: Boolean? = null

    /**
     * The paging flow is cached in viewModelScope before combine. A new right or VIP value then
     * reruns only the mapping and separator passes over pages already loaded.
     */
    val posts: Flow<PagingData<UiItem>> = combine(
        childRepository
            .getHistoryPagingData(sysRepository.searchFilterFlow())
            .cachedIn(viewModelScope),
        canConnectHistory(),
        paymentRepository.selfVipFlow()
    ) { s: PagingData<HistoryWithChild>, can: Boolean, c: Boolean ->
        s.map {
            // A record without childInfo becomes ErrorUi, and the filter below removes it, so both
            // separator passes only ever see cards and headers.
            it.childInfo?.let { item ->
                UiItem.CardUi(
                    item,
                    CardUIParameter(isRecommendHistory = true),
                    can,
                    c
                )
            } ?: UiItem.ErrorUi
        }
            .filter { it !is UiItem.ErrorUi }
            // Date header before the first card and wherever the recommendation day changes
            .insertSeparators { a: UiItem?, b: UiItem? ->
                when {
                    // The list-start header takes the first card's recommendTime. A null
                    // recommendTime is read as epoch millisecond 0, here and in the comparisons
                    // below.
                    a == null && b is UiItem.CardUi -> {
                        DateUi.RecommendDateUi(
                            Instant.fromEpochMilliseconds(b.childInfo.child.recommendTime ?: 0L)
                        )
                    }
                    a is UiItem.CardUi && b is UiItem.CardUi -> {
                        val a2 = Instant.fromEpochMilliseconds(a.childInfo.child.recommendTime ?: 0L)
                        val b2 = Instant.fromEpochMilliseconds(b.childInfo.child.recommendTime ?: 0L)

                        // This compares calendar dates in Shanghai local time, not instants, and
                        // abs makes it work in either sort order. For example, 23:30 on one day
                        // and 00:10 on the next give different dates, so a header is inserted.
                        if(abs(
                                ChinaTimeUtils.toShanghaiLocal(a2).date.daysUntil(
                                    ChinaTimeUtils.toShanghaiLocal(b2).date
                                )
                            ) == 0
                            ){
                            null
                        }else
                            DateUi.RecommendDateUi(b2)
                    }
                    else -> null
                }
            }
            // Markers for the days without any recommendation
            .insertSeparators {
                // This pass runs over the first pass's output, so the list begins with a
                // RecommendDateUi and each day change appears as a card followed by a header.
                a: UiItem?, b: UiItem? ->
                when {
                    a == null && b is DateUi.RecommendDateUi -> {
                        val now = Clock.System.now()
                        // The newest header is measured against now. For today or yesterday
                        // nothing is added. For a header three days from now, the marker spans
                        // from the day after the header to yesterday.
                        when(abs(
                            ChinaTimeUtils.toShanghaiLocal(now).date.daysUntil(
                                ChinaTimeUtils.toShanghaiLocal(b.date1).date
                            )
                        )){
                            0, 1 -> {
                                null
                            }
                            else -> {
                                DateUi.EmptyLongDateUi(
                                    b.date1 + 1.days,
                                    now - 1.days
                                )
                            }
                        }
                    }
                    // A gap of 0 or 1 days means adjacent days, so nothing is added. A gap of 2
                    // gives one EmptyDateUi for the day between a's and b's; for example, a card on the
                    // 10th followed by a header for the 8th marks the 9th.
                    a is UiItem.CardUi && b is DateUi.RecommendDateUi -> {
                        val a2 = Instant.fromEpochMilliseconds(a.childInfo.child.recommendTime ?: 0L)
                        val b2 = b.date1
                        when(abs(
                            ChinaTimeUtils.toShanghaiLocal(a2).date.daysUntil(
                                ChinaTimeUtils.toShanghaiLocal(b2).date
                            )
                        )) {
                            0, 1 -> {
                                null
                            }
                            2 -> {
                                // This steps one day from a toward b, so the single middle day is
                                // found whether the list is ascending or descending.
                                DateUi.EmptyDateUi(
                                    if (a2 > b2) a2 - 1.days else a2 + 1.days
                                )
                            }
                            else -> {
                                val a3: Instant
                                val b3: Instant

                                // The two instants are ordered so that the long marker always runs
                                // from earlier to later. For example, a on the 10th and b on the
                                // 5th give a marker from the 6th to the 9th.
                                if(a2 > b2) {
                                    a3 = b2
                                    b3 = a2
                                }else{
                                    a3 = a2
                                    b3 = b2
                                }
                                DateUi.EmptyLongDateUi(
                                    a3 + 1.days,
                                    b3 - 1.days
                                )
                            }
                        }
                    }
                    else -> null
                }
            }

    }.flowOn(Dispatchers.Default)


    /**
     * For each filter, flatMapLatest restarts the combined panel flows, so every state emitted is
     * built from the latest stored filter.
     */
    val uiState: StateFlow<UiState> =
        sysRepository
            .searchFilterFlow()
            .map {
                // A filter not saved today falls back to the default one
                if (!ChinaTimeUtils.hasShanghaiOffset(Instant.fromEpochMilliseconds(it.updateTime))) {
                    SearchFilter.defaultInstance()
                } else {
                    it
                }
            }
            .flatMapLatest { sortFilter->
                combineFlows(
                    canConnectHistory().flatMapLatest { can ->
                        if (can) {
                            // A user holding the contact-history right gets count 0 without
                            // reading historyCountFlow. Only users without that right observe the
                            // count.
                            flowOf(can to 0)
                        } else {
                            sysRepository.historyCountFlow().map { can to it }
                        }
                    },
                    savedStateHandle.getStateFlow(SAVE_CONDITION_STATE, false),
                    savedStateHandle.getStateFlow(SAVE_AGE, normalizeRange(sortFilter.birthdayLower to sortFilter.birthdayTop)),
                    savedStateHandle.getStateFlow(SAVE_HEIGHT, normalizeRange(sortFilter.heightLower to sortFilter.heightTop)),
                    savedStateHandle.getStateFlow(SAVE_INCOME, sortFilter.incomes),
                    savedStateHandle.getStateFlow(SAVE_DIPLOMA, sortFilter.diplomaList),
                    savedStateHandle.getStateFlow(SAVE_PHOTO, sortFilter.hasPhoto)
                ){
                    countPair: Pair<Boolean, Int>, conditionState: Boolean, age: Pair<Int, Int>, height: Pair<Int, Int>,
                    incomes: List<Int>, diplomaList: List<Int>, hasPhoto: Boolean ->
                    val (hasRight, count) = countPair
                    // Only sort code 2 counts as not recent. Any other code, including an unset
                    // one, is treated as recent.
                    val isRecent = sortFilter.sort != 2
                    // The analytics event fires on the first emission and again only when the sort
                    // direction changes. Emissions caused by panel edits with the same direction
                    // send nothing.
                    if (lastIsRecent == null) {
                        lastIsRecent = isRecent
                        SensorsAnalytics.trackWithPairs("enterReviewList", "pageTypeString" to if (isRecent) "latest" else "earliest")
                    } else if (lastIsRecent != isRecent) {
                        lastIsRecent = isRecent
                        SensorsAnalytics.trackWithPairs("enterReviewList", "pageTypeString" to if (isRecent) "latest" else "earliest")
                    }
                    // The open flag in SavedStateHandle picks the variant. Only ConditionState
                    // carries the in-progress panel values.
                    if(conditionState){
                        UiState.ConditionState(
                            hasRight,
                            count,
                            isRecent,
                            age,
                            height,
                            incomes,
                            diplomaList,
                            hasPhoto
                        )
                    }else{
                        // hasCondition is computed from the original filter's updateTime, not from
                        // the defaulted filter chosen above.
                        UiState.CloseState(
                            hasRight,
                            count,
                            isRecent,
                            ChinaTimeUtils.hasShanghaiOffset(Instant.fromEpochMilliseconds(sortFilter.updateTime))
                        )
                    }
                }
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, defaultSharingStarted(), UiState.CloseState(false, 0, true, false))

    /**
     * Delegates to StrategyContext.checkContactMobile and returns its result unchanged.
     */
    suspend fun loadHistory(id: Long, param: CallTrackParam) = strategyContext.checkContactMobile(id,param)

    /**
     * Gives true only when walletPreferences is present and its rightList contains the
     * CONTACT_HISTORY code. A null at either step gives false.
     */
    private fun canConnectHistory(): Flow<Boolean> =
        strategyContext.profileWalletInfo()
            .map { it.walletPreferences }
            .map { it?.rightList?.contains(CallPriority.CONTACT_HISTORY.code) ?: false }

    /**
     * Resets only the panel keys in SavedStateHandle. The stored filter and the panel's open flag
     * stay as they are until submitCondition runs.
     */
    fun resetConditions() {
        savedStateHandle[SAVE_AGE] = noLimitPair()
        savedStateHandle[SAVE_HEIGHT] = noLimitPair()
        savedStateHandle[SAVE_INCOME] =  emptyList<Int>()
        savedStateHandle[SAVE_DIPLOMA] = emptyList<Int>()
        savedStateHandle[SAVE_PHOTO] = false
    }

    // A range with a zero bound is replaced by noLimitPair()
    private fun normalizeRange(range: Pair<Int, Int>): Pair<Int, Int> {
        val (from, to) = range
        // Both bounds must be nonzero to be kept. For example, (0, 180) becomes noLimitPair().
        if (from != 0 && to != 0) {
            return range
        }
        return noLimitPair()
    }

    /**
     * This acts only while the panel is closed. Sort 2 becomes 3, and any other value becomes 2,
     * so an unset sort moves to 2 on the first call.
     */
    suspend fun updateSort(){
        if(uiState.value is UiState.CloseState){
            val searchFilter = sysRepository.searchFilterFlow().first()
            val isLatest = searchFilter.sort == 2
            val filter = searchFilter.toBuilder().setSort( if ( isLatest ) 3 else 2 ).build()

            sysRepository.updateSearchFilter(filter)
        }
    }

    /**
     * Awaits prepareGoodInfo before fetching the SKU list, and both calls run in order within the
     * caller's coroutine.
     */
    suspend fun showGoodInfoDialog() : SkuListV2 {
        paymentRepository.prepareGoodInfo()
        return paymentRepository.fetchSkuList()
    }

    /**
     * Wraps `from` in a CallTrackParam and hands the child and the mobile-action callback to
     * FavoriteUseCase.
     */
    suspend fun startCall(item: Child, from: String, showMobileAction: (suspend (Boolean)-> Unit) -> Unit) {
        favoriteUseCase(item, CallTrackParam(from), showMobileAction)
    }

    /**
     * The annotation declares Exception for Java callers. The SKU query is restricted to the
     * CONTACT_HISTORY right code together with the listed type codes.
     */
    @Throws(Exception::class)
    suspend fun monthCardGoodInfo(): SkuListV2 {
        paymentRepository.prepareGoodInfo()
        val type = listOf(CallPriority.CONTACT_HISTORY.code)
        val types = listOf(2, 3, 4)
        return paymentRepository.getSkuList(type,types)
    }

    /**
     * Reads the panel values, treating absent keys as no limit, empty or false. It then replaces
     * the stored filter with one built from them.
     */
    suspend fun submitCondition() {

        // The panel's open flag is flipped before the values are read. The uiState emission that
        // follows therefore switches variant even while the filter write is still pending.
        toggleConditionState()

        (savedStateHandle.get<Pair<Int, Int>>(SAVE_AGE) ?: noLimitPair()).let {
            val (fromAge,toAge) = it

            (savedStateHandle.get<Pair<Int, Int>>(SAVE_HEIGHT) ?: noLimitPair()).let { (fromHeight,toHeight) ->
                (savedStateHandle.get<List<Int>>(SAVE_INCOME) ?: emptyList()).let { incomesList->
                    (savedStateHandle.get<List<Int>>(SAVE_DIPLOMA) ?: emptyList()).let { diplomaList->
                        (savedStateHandle.get<Boolean>(SAVE_PHOTO) ?: false).let { hasPhoto->

                            val newFilter = SearchFilter.newFilterBuilder()
                                .setBirthdayLower(fromAge)
                                .setBirthdayTop(toAge)
                                .setHeightLower(fromHeight)
                                .setHeightTop(toHeight)
                                .addAllIncomes(incomesList)
                                .addAllDiplomaList(diplomaList)
                                .setHasPhoto(hasPhoto)
                                .build()

                            sysRepository.updateSearchFilter(newFilter)
                            // The filter is already saved at this point. Any exception from
                            // building the ranges or from tracking is swallowed by runCatching and
                            // does not reach the caller.
                            runCatching {
                                // A bound of -1 is widened to the matching DataUtils range end.
                                // For example, ages (-1, 30) are reported as every age from
                                // ageRange.first to 30.
                                val fromAgeReal = if(fromAge == -1) DataUtils.ageRange.first else fromAge
                                val toAgeReal = if(toAge == -1) DataUtils.ageRange.last else toAge

                                val fromHeightReal = if(fromHeight == -1) DataUtils.heightRange.first else fromHeight
                                val toHeightReal = if(toHeight == -1) DataUtils.heightRange.last else toHeight

                                SensorsAnalytics.trackWithPairs(
                                    "reviewSearch",
                                    "ageArray" to (fromAgeReal..toAgeReal).toList(),
                                    "heightArray" to (fromHeightReal..toHeightReal).toList().ifEmpty { listOf(-1) },
                                    "incomeArray" to incomesList.ifEmpty { listOf(-1) },
                                    "educationArray" to diplomaList,
                                    "photos" to hasPhoto
                                )
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Stores the pair under SAVE_AGE, and uiState's getStateFlow picks it up at once. No
     * normalization is applied here.
     */
    fun setAge(f:Int,t:Int){
        savedStateHandle.set(SAVE_AGE, Pair(f,t))
    }

    fun setHeight(f:Int,t:Int){
        savedStateHandle.set(SAVE_HEIGHT, Pair(f,t))
    }

    fun toggleConditionState(){
        // An absent flag counts as false, so the first call opens the panel.
        savedStateHandle[SAVE_CONDITION_STATE] = (savedStateHandle.get<Boolean>(SAVE_CONDITION_STATE) ?: false).not()
    }

    fun setPhoto(hasPhoto: Boolean) {
        savedStateHandle[SAVE_PHOTO] = hasPhoto
    }

    fun toggleIncome(income:Int) {
        // Nothing changes if the key was never set. uiState's getStateFlow sets it with an initial
        // value once uiState is collected.
        savedStateHandle.get<List<Int>>(SAVE_INCOME)?.let{
            savedStateHandle[SAVE_INCOME] = toggleInt(income, it)
        }
    }

    fun toggleDiploma(diploma:Int) {
        savedStateHandle.get<List<Int>>(SAVE_DIPLOMA)?.let{
            savedStateHandle[SAVE_DIPLOMA] = toggleInt(diploma, it)
        }
    }

    // -1 stands for "no limit" and excludes every other selected value
    private fun toggleInt(value: Int, list: List<Int>): List<Int> {
        // For a list [-1, 1], toggling 2 gives [1, 2] and toggling 1 gives an empty list. Toggling
        // -1 gives noLimitList() when -1 is absent and an empty list when it is present.
        return when(value){
            -1 -> {
                if(list.indexOf(value) == -1){
                    noLimitList()
                }else{
                    emptyList()
                }
            }
            else -> {
                if(list.indexOf(value) == -1){
                    list.filterNot { it == -1 }.toMutableList().apply { add(value) }
                }else{
                    list.filterNot { it == value || it == -1 }
                }
            }
        }
    }

    /**
     * ConditionState is used while the condition panel is open, and CloseState is used otherwise.
     */
    sealed class UiState(
        open val hasRight: Boolean,
        open val count:Int,
        open val isRecent:Boolean
    ){
        /**
         * Holds the panel values read from SavedStateHandle. incomes and diplomaList are nullable
         * here, although uiState always passes them non-null.
         */
        data class ConditionState(
            override val hasRight: Boolean,
            override val count:Int,
            override val isRecent:Boolean,
            val age:Pair<Int,Int>,
            val height:Pair<Int,Int>,
            val incomes:List<Int>?,
            val diplomaList:List<Int>?,
            val hasPhoto:Boolean
        ):UiState(
            hasRight,
            count,
            isRecent
        )

        /**
         * hasCondition reflects the stored filter's updateTime check, not the panel values.
         */
        data class CloseState(
            override val hasRight: Boolean,
            override val count:Int,
            override val isRecent:Boolean,
            val hasCondition:Boolean
        ):UiState(hasRight,count, isRecent)
    }

    /**
     * These keys index SavedStateHandle and are shared by uiState, the setters, resetConditions
     * and submitCondition. Renaming one disconnects the writers from the flows that read it.
     */
    companion object {

        private const val SAVE_AGE = "save_age"
        private const val SAVE_HEIGHT = "save_height"
        private const val SAVE_INCOME= "save_incomes"
        private const val SAVE_DIPLOMA = "save_diploma"
        private const val SAVE_PHOTO = "save_photo"

        private const val SAVE_CONDITION_STATE = "save_condition_state"

    }
}
