package directions

import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.data.track.CallTrackParam

/** The directions a history card opens, by the names the one-day history calls them. */
object SearchNavActions {
    fun toChildDetail(childId: Long, trackParam: CallTrackParam): NavDirections =
        NavActions.actionToChildDetail(childId, trackParam)

    /** The card entry: the child's promise page. */
    fun toChildDetail(childId: Long, from: String): NavDirections = NavActions.promise(childId, from)

    fun toChatDetail(childId: Long, index: Int, trackParam: CallTrackParam): NavDirections =
        NavActions.photoDetail(childId, index, trackParam)

    fun toChildCard(childId: Long, beauty: Boolean, from: String): NavDirections =
        NavActions.realNamePromiseIntroduce(childId, beauty, from)

    fun toCardMore(childId: Long, from: Array<String>, trackParam: CallTrackParam): NavDirections =
        NavActions.moreAction(childId, from, trackParam)

    fun toChatRoom(parentId: Long, trackParam: CallTrackParam): NavDirections = NavActions.im(parentId, trackParam)

    /** The chat that the free chat right opens with a recommended child (the page shows its own name). */
    fun toRecommendChat(childId: Long, trackParam: CallTrackParam, @Suppress("UNUSED_PARAMETER") name: String?): NavDirections =
        NavActions.im(childId, trackParam)
}
