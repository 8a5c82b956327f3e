/*
 * Backs the actions on one child's card, keyed by the assisted childId. It exposes flows for the
 * child record, VIP state, whether the logged-in profile is that child, and app-use agreement. Its
 * suspend actions read the child from childFlow, call the IM, child or third-app repositories, and
 * mirror block state into the local child record. Actions that need the child return silently when
 * childFlow ends without emitting.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.IMRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.dialog2.ComponentFactory2
import app.res.LinkBuilder
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.track.CallTrackParam
import com.tencent.mm.opensdk.modelbase.BaseReq
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import strategy.StrategyContext
import strategy.StrategyResult

class CardMoreActionViewModel
@AssistedInject
constructor(
    @Assisted
    private val childId: Long,
    private val thirdAppRepository: ThirdAppRepository,
    private val childRepository: ChildRepository,
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository,
    private val strategyContext: StrategyContext,
    private val imRepository: IMRepository,
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    companion object {
        /**
         * The returned factory ignores modelClass and always builds the component for childId. The
         * cast is unchecked, so a type mismatch only shows where the caller uses the result.
         */
        fun provideFactory(
            assistedFactory: ComponentFactory2,
            childId: Long
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.createComponent(childId) as T
                }
            }
        }
    }

    // Null emissions are dropped, so firstOrNull in the actions suspends until a child exists or
    // the flow completes.
    val childFlow: Flow<Child> = childRepository.getChildFlow(childId).filterNotNull()
    val paymentStateFlow = paymentRepository.observeVip()

    // True when the logged-in profile is the child shown on this card
    val isSelfFlow = userRepository.observeProfile().map { profile ->
        profile != null && profile.id == childId
    }
    val sysStateFlow = sysRepository.observeAgreeUseApp()

    // The IM block targets the child's parentId. The local imBlocked flag is written only after
    // that call returns without throwing.
    suspend fun blockUser() {
        val child = childFlow.firstOrNull() ?: return
        imRepository.blockUser(child.parentId, "contact")
        childRepository.updateChild(child.copy(imBlocked = true))
    }

    suspend fun observeStrategy(
        child: Child,
        param: CallTrackParam
    ): Flow<StrategyResult> {
        return strategyContext.checkContactMobile(child.childId, param)
    }

    // Runs on the IO dispatcher. A missing card image path becomes an empty string. The link
    // combines childId with the current user's id.
    suspend fun createWxMini(): BaseReq {
        return withContext(Dispatchers.IO) {
            val path = childRepository.childCardImg(childId)
            val parentId = userRepository.getCurrentUser().id
            // This suspends until the profile flow emits, then picks the first-person caption for
            // one's own card and the recommendation caption otherwise.
            val info = if (isSelfFlow.first()) "这是我的相亲资料，点击可查看"
            else "我在成家相亲平台，发现这孩子条件很不错，推荐您看看"
            thirdAppRepository.createWxMini(path ?: "", LinkBuilder.cardDetailPath(childId, parentId), info)
        }
    }

    suspend fun loadFeedbackTags(): Array<FeedbackTag> {
        return childRepository.feedbackTag(childId)
    }

    // This only deletes the visited record, using the id from the loaded child rather than the
    // constructor's childId.
    suspend fun setVisitBlockAndBlackUser() {
        val child = childFlow.firstOrNull() ?: return
        childRepository.deleteVisited(child.childId)
    }

    fun sendWxRequest(req: BaseReq) {
        thirdAppRepository.sendWxRequest(req)
    }

    suspend fun refreshThirdAppToken() {
        thirdAppRepository.launchWXMiniApp(LinkBuilder.homePagePath())
    }

    // This mirrors blockUser: it unblocks the parentId in IM, then clears imBlocked locally.
    suspend fun unBlockUser() {
        val child = childFlow.firstOrNull() ?: return
        imRepository.unBlockUser(child.parentId, "contact")
        childRepository.updateChild(child.copy(imBlocked = false))
    }
}
