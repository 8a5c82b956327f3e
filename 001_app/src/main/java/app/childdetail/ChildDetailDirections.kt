package app.childdetail

import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Directions that ChildDetailFragment opens: the photo preview and the phone report dialog.
 */
object ChildDetailDirections {
    fun toPhotoPreview(
        childId: Long,
        index: Int,
        callTrackParam: CallTrackParam,
        canShowUploadGuide: Boolean
    ): NavDirections = NavActions.photoPreview(childId, index, callTrackParam, canShowUploadGuide)

    fun toReport(childId: Long): NavDirections = DialogNavDirections.ReportPhoneDirections(childId)
}
