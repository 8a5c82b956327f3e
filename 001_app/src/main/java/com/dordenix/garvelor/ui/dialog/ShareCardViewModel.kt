/*
 * Shares the first child's profile card to WeChat as a mini-program message, then logs a shareCard
 * analytics event. shareWechat reads one snapshot of the user flow, gets the card image id, builds
 * a detail path from the child and parent ids, then builds and sends the request. All of this runs
 * on the IO dispatcher.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.track.CallTrackParam
import app.net.fillTrackParams
import app.data.repository.SensorsAnalytics as EventTracker
import app.net.DataUtils
import app.data.repository.ChildRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.res.LinkBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull

class ShareCardViewModel @Inject constructor(private val thirdAppRepository: ThirdAppRepository, private val userRepository: UserRepository, private val childRepository: ChildRepository) : ViewModel() {
    suspend fun shareWechat(){
        withContext(Dispatchers.IO){
            val profile = userRepository.observeUser().firstOrNull()
            // Throws IllegalStateException if the flow ends without a value, the user is null or
            // the user has no children, so nothing is sent then.
            val child = profile?.children?.firstOrNull() ?: throw IllegalStateException("child not exist")
            val user = requireNotNull(profile).parent
            val cardId = childRepository.childCardImg(child.id).orEmpty()
            val path = LinkBuilder.cardDetailPath(child.id, user.id)
            val req = thirdAppRepository.createWxMini(cardId, path, "这是我的相亲资料，点击可查看")

            thirdAppRepository.sendWxRequest(req)
            val params = mutableMapOf<String, Any?>()
            params["viewFromString"] = ""
            params["isMyself"] = true
            params["sharedUserId"] = child.parentId
            params["childID"] = child.id
            fillTrackParams(
                params, with(DataUtils) { profile.toChild() }, CallTrackParam("")
            )
            // The event is tracked only if sendWxRequest returned without throwing.
            EventTracker.track("shareCard", params)
        }
    }
}
