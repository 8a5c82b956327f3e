/*
 * Shares the current user's first child card as a WeChat mini-program message and then records a
 * shareCard analytics event. The whole sequence runs on the IO dispatcher, and any exception
 * propagates to the caller.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.DataUtils
import app.net.fillTrackParams
import app.res.LinkBuilder
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class ShareCardViewModel(
    private val thirdAppRepository: ThirdAppRepository,
    private val userRepository: UserRepository,
    private val childRepository: ChildRepository,
) : ViewModel() {
    suspend fun shareWechat() {
        withContext(Dispatchers.IO) {
            // first() takes only the current value of the user flow and then stops collecting.
            val data = userRepository.observeUser().first()
            // Throws IllegalStateException when there is no user or the child list is empty. Only
            // the first child is ever shared.
            val child = data?.childList?.firstOrNull() ?: error("child not exist")
            val parentId = data.parent.id
            // A null image URL becomes an empty string, so the share request is still built and
            // sent.
            val imageUrl = childRepository.childCardImg(child.id).orEmpty()
            val linkUrl = LinkBuilder.cardDetailPath(child.id, parentId)
            val req = thirdAppRepository.createWxMini(
                imgUrl = imageUrl,
                webPageUrl = linkUrl,
                title = "这是我的相亲资料，点击可查看"
            )
            thirdAppRepository.sendWxRequest(req)
            val prop = mutableMapOf(
                "viewFromString" to "",
                "isMyself" to true,
                "sharedUserId" to child.parentId,
                "childID" to child.id
            ).apply {
                // The map already holds the fixed share keys, and then it is handed to
                // fillTrackParams with the user data converted to a child and an empty
                // CallTrackParam.
                fillTrackParams(this, with(DataUtils) { data.toChild() }, CallTrackParam(""))
            }
            // The event is tracked only after sendWxRequest has returned without throwing.
            SensorsAnalytics.track("shareCard", prop)
        }
    }
}
