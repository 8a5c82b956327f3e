/*
 * Turns the observed user into a loading-or-data state holding the parent profile, and fetches, on
 * request, a month card dialog info, a child's mobile response and the child record in one result.
 * The state flow and getInfo do not depend on each other.
 */
package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.profile.ParentEntity
import util.defaultSharingStarted
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaySuccessViewModel(
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {
    /**
     * A null user or null parent gives Loading. Because equal parents are dropped by
     * distinctUntilChanged, repeated identical emissions do not re-emit. The state starts as
     * Loading until the upstream emits.
     */
    val state: StateFlow<State> = userRepository.observeUser().map { it?.parent }.distinctUntilChanged()
        .map { if (it == null) State.Loading else State.Data(it) }.stateIn(viewModelScope, defaultSharingStarted(), State.Loading)

    /**
     * The three fetches run one after another in this order. The result nests as ((dialogInfo to
     * mobile) to child).
     */
    suspend fun getInfo(childId: Long, trackParam: CallTrackParam): Pair<Pair<MonthCardDialogInfo, ChildMobileResponse>, Child> {
        val dialogInfo = paymentRepository.getMonthCardDialogInfo(trackParam)
        val mobileDialog = childRepository.getChildMobile(childId, trackParam)
        // This takes only the first emission of the child flow, so later updates are ignored.
        val child = childRepository.getChildFlow(childId).first()
        // This throws IllegalStateException when the dialog info or the child is null. The mobile
        // response is passed through unchecked.
        return ((dialogInfo ?: throw IllegalStateException("会员信息为空")) to mobileDialog) to (child ?: throw IllegalStateException("child信息为空"))
    }

    sealed interface State {
        object Loading : State
        data class Data(val parent: ParentEntity) : State
    }
}
