/*
 * Backs the child-photo preview by pairing a child record with the result of a contact-mobile
 * strategy check, and exposes the login user status.
 */
package app.moments.injection

import androidx.lifecycle.ViewModel
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import strategy.StrategyContext
import strategy.StrategyResult

class PreviewMomentChildPhotoViewModel(
    private val strategyContext: StrategyContext,
    private val childRepository: ChildRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {
    /**
     * 检测联系方式
     */
    suspend fun checkContactMobile(codeTree: Long, param: CallTrackParam): Pair<Child, StrategyResult> {
        // The child is fetched first, so if no child arrives the strategy check never starts. The
        // strategy flow's first() suspends until it emits and throws if the flow completes empty.
        val child = childRepository.getChildFlow(codeTree).firstOrNull()
            ?: throw IllegalStateException("对方信息不存在")
        return child to strategyContext.checkContactMobile(codeTree, param).first()
    }

    suspend fun getUserStatus(): UserStatus = loginRegisterRepository.getUserStatus()

}
