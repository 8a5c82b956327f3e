package dialogs

import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.payment.MonthCardDialogInfo
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.ContactNavDirections

/**
 * From the membership-success dialog to the contact-phone dialog of the person it was bought for.
 */
object MonthCardSuccessDirections {
    fun actionToContact(
        targetId: Long,
        info: MonthCardDialogInfo,
        contact: ChildMobileResponse?,
        source: String?,
        extraParam: String?,
    ): NavDirections = ContactNavDirections.contactPhone(
        targetId, contact, info, CallTrackParam(viewFrom = source.orEmpty(), triggerFrom = extraParam)
    )
}
