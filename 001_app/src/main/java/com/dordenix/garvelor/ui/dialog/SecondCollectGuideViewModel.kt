/*
 * Supplies a dialog with a child's state joined to the current user's VIP flag, and passes
 * contact-mobile strategy checks on to StrategyContext. The two public methods are independent and
 * keep no state in the ViewModel; all data comes from the injected repositories and strategy
 * context.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import strategy.StrategyContext
import strategy.StrategyResult

@StabilityInferred(parameters = 0)
public class SecondCollectGuideViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val payRepository: PaymentRepository,
) : ViewModel() {
    /**
     * combine emits only after both flows have emitted at least once, then again whenever either
     * one emits. A null child yields null instead of a ChildUI.
     */
    public fun getChildUI(childId: Long): Flow<ChildUI?> =
            this.childRepository.getChildFlow(childId).combine(this.payRepository.selfVipFlow()) { child, isSelfVip ->
        child?.let { ChildUI(it, isSelfVip) }
    }

    /**
     * Only the child's id is passed on; nothing else from the given Child is used.
     */
    public suspend fun resolveStrategy(child: Child, param: CallTrackParam): Flow<StrategyResult> =
            this.strategyContext.checkContactMobile(child.childId, param)

    /**
     * Pairs a child with the VIP flag from the same combine emission.
     */
    @StabilityInferred(parameters = 0)
    public data class ChildUI(
        public val child: Child,
        public val isSelfVip: Boolean,
    )
}
