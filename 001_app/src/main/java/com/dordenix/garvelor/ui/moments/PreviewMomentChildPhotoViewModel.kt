/*
 * Reads one child's info together with the first contact-mobile strategy result, and passes the
 * user status lookup through; each method suspends for a single value.
 */
package com.dordenix.garvelor.ui.moments

import androidx.lifecycle.ViewModel
import app.child.ChildInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import strategy.StrategyContext
import strategy.StrategyResult as StrategyError

@HiltViewModel
class PreviewMomentChildPhotoViewModel @Inject constructor(
    private val strategyContext: StrategyContext,
    private val childRepository: ChildRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    suspend fun checkContactMobile(childId: Long, callTrackParam: CallTrackParam): Pair<ChildInfo, StrategyError> {
        // firstOrNull gives null for an empty flow or a null first value, and error then throws
        // IllegalStateException before the strategy check runs.
        val childInfo = childRepository.observeChildInfo(childId).firstOrNull() ?: error("对方信息不存在")
        // first() throws NoSuchElementException if the strategy flow completes without emitting.
        return childInfo to strategyContext.checkContactMobile(childId, callTrackParam).first()
    }

    suspend fun getUserStatus(): UserStatus {
        return loginRegisterRepository.getUserStatus()
    }

}
