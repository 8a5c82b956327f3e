/*
 * Navigates from the image dialog to the detail screen of the view model's first card, passing the
 * fragment's default tracking parameters.
 */
package app.feed

import androidx.navigation.fragment.findNavController
import app.ext.navigateWithForwardAnim
import app.res.NavActions
import app.dialog2.ImageDialogFragment

class ToFirstCardDetailJob(
    private val fragment: HomeChildFragment,
    private val dialog: ImageDialogFragment
) {
    suspend operator fun invoke() {
        // With no first card the job returns without navigating.
        val firstCard = fragment.viewModel.getFirstCard() ?: return
        dialog
            .findNavController()
            .navigateWithForwardAnim(
                NavActions.childDetail(
                    firstCard.childInfo.child.childId,
                    fragment.getDefaultTrackParam()
                )
            )
    }
}
