/*
 * Builds the visitor list for a contact screen. Paged visit records from ChildRepository are
 * combined with the latest VipInfo and wrapped as PostState values. Four insertSeparators passes
 * then add section headers and empty-state tips, and a final map turns everything into ListItem
 * rows that are either open or locked cards. A separate collector keeps vipUiState in step with
 * the same VIP flow, so canOpenChild can answer synchronously. The other methods delegate to the
 * repositories and StrategyContext.
 */
package com.dordenix.garvelor.ui.contact

import android.graphics.Color

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import app.butler.NameHolder
import app.child.Child
import app.child.ChildInfo
import app.child.VisitChild
import app.billing.VipInfo
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.hasRight
import app.data.repository.isValidSubscription

import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import app.text.SpanTextBuilder

import strategy.StrategyContext
import strategy.StrategyResult

class VisitViewModel(
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository,
    private val strategyContext: StrategyContext,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    /**
     * Intermediate row model used only between separator passes; the final map turns each value
     * into a ListItem.
     */
    sealed interface PostState {
        data class Card(val visitChild: VisitChild) : PostState
        data object NewTip : PostState
        data object OldTip : PostState
        data class EmptyTip(val tip: String) : PostState
    }

    sealed interface ListItem {
        data class TipItem(val tip: CharSequence) : ListItem
        data class EmptyTipItem(val tip: String) : ListItem
        data class CardItem(val childInfo: ChildInfo, val isSelfVip: Boolean) : ListItem

        data class LockCardItem(
            val childInfo: ChildInfo,
            val unlockText: String,
            val isSelfVip: Boolean
        ) : ListItem
    }

    /**
     * Latest VipInfo for synchronous reads in canOpenChild; it holds the default instance until
     * the init collector delivers the first value.
     */
    private val vipUiState = mutableStateOf(VipInfo.getDefaultInstance())

    init {
        // Runs for the life of viewModelScope as its own subscription, separate from the one
        // inside posts.
        viewModelScope.launch {
            paymentRepository.observeVipInfo().collect {
                vipUiState.value = it
            }
        }
    }

    /**
     * Emits a new PagingData whenever either the cached paging source or VipInfo emits, so a VIP
     * change relabels pages already loaded. Example: cards [A enabled, B disabled] become NewTip,
     * A, OldTip, B. A single enabled A becomes NewTip, A, OldTip, EmptyTip. A single disabled B
     * becomes NewTip, EmptyTip, OldTip, B. An empty source yields no rows.
     */
    val posts = combine(
        childRepository.getOptionPagingData()
            .cachedIn(viewModelScope),
        paymentRepository.observeVipInfo()
    ) { visitChildren, vipInfo ->
        val r = vipInfo.freeContactCount
        val isSelfVip = vipInfo.hasRight(16)
        visitChildren.map<VisitChild, PostState> {
            PostState.Card(it)
        }.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            // Header before the first card
            if (before == null && after != null) {
                PostState.NewTip
            } else null
        }.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            // No new visits: the first card is already a historical one
            if (before is PostState.NewTip && after is PostState.Card) {
                // A card whose ref is null matches neither isEnabled == false nor isEnabled ==
                // true, here or in the next pass, so it never triggers a tip.
                if (after.visitChild.ref?.isEnabled == false) {
                    PostState.EmptyTip("暂无新增卡片")
                } else null
            } else null
        }.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            // Header where the historical visits begin
            if (before is PostState.EmptyTip && after is PostState.Card) {
                if (after.visitChild.ref?.isEnabled == false) {
                    PostState.OldTip
                } else null
            } else if (before is PostState.Card) {
                // OldTip marks the switch from an enabled card to a disabled one, or follows the
                // last card when all cards are enabled, which happens once per list.
                if (before.visitChild.ref?.isEnabled == true && after == null) {
                    PostState.OldTip
                } else if (before.visitChild.ref?.isEnabled == true && after is PostState.Card) {
                    if (after.visitChild.ref?.isEnabled == false) {
                        PostState.OldTip
                    } else null
                } else null
            } else null
        }.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
            if (before is PostState.OldTip && after == null) {
                PostState.EmptyTip("暂无历史来访信息")
            } else null
        }.map { state ->
            when (state) {
                is PostState.Card -> {
                    // A card is open if unLock2 accepts the subscription state or hasRight(16)
                    // holds; the item's isSelfVip receives the subscription validity, not
                    // hasRight(16).
                    if (state.visitChild.childInfo.child.unLock2(vipInfo.isValidSubscription()) || isSelfVip) {
                        ListItem.CardItem(
                            state.visitChild.childInfo,
                            vipInfo.isValidSubscription(),
                        )
                    } else {
                        // With r above zero the text offers a direct unlock; at zero or below it
                        // points to membership.
                        val lockTxt = if (r > 0) {
                            "点击解锁对方详细资料"
                        } else {
                            "开通会员查看对方资料"
                        }
                        ListItem.LockCardItem(
                            state.visitChild.childInfo,
                            lockTxt,
                            vipInfo.isValidSubscription()
                        )
                    }
                }

                PostState.NewTip -> {
                    ListItem.TipItem("新增来访")
                }

                PostState.OldTip -> {
                    // The header is built as styled text, which is why TipItem takes a
                    // CharSequence rather than a String.
                    val snippet = SpanTextBuilder()
                        .append("历史来访")
                        .append("(仅展示功能上线后的访客记录)")
                        .color(Color.parseColor("#999999"))
                        .build()
                    ListItem.TipItem(snippet)
                }

                is PostState.EmptyTip -> {
                    ListItem.EmptyTipItem(state.tip)
                }
            }
        }
    }

    suspend fun loadStrategy(childId: Long, track: CallTrackParam): Flow<StrategyResult> {
        // Returns the StrategyContext flow unchanged.
        return strategyContext.checkContactMobile(childId, track)
    }

    suspend fun saveChild(child: Child) {
        // Delegates straight to ChildRepository.deleteVisitor with the given child.
        childRepository.deleteVisitor(child)
    }

    fun getVisitCount() = childRepository.observeVisitCount()

    fun goHome() {
        // Switches the SysRepository index to NameHolder("home").
        sysRepository.updateIndex(NameHolder("home"))
    }

    suspend fun showGoodInfoDialog(): SkuListV2 {
        // The refresh completes before the SKU list is read, because both calls are sequential
        // suspend calls.
        paymentRepository.refreshVip()
        return paymentRepository.getSkuList()
    }

    /**
     * Uses vipUiState, so before the first VipInfo arrives it judges against the default instance.
     * Returns true only when unLock2 rejects the subscription state and hasRight(16) is false, the
     * same condition under which posts builds a LockCardItem.
     */
    fun canOpenChild(child: Child): Boolean {
        val unlockFlag = vipUiState.value.isValidSubscription()
        val isSelfVip = vipUiState.value.hasRight(16)
        return !child.unLock2(unlockFlag) && !isSelfVip
    }

    companion object
}
