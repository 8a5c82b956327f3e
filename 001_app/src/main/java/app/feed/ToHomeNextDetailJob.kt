/*
 * Opens the detail screen for the view model's next card and logs a detailMode analytics event
 * with that card's index. It returns quietly when there is no next card.
 */
package app.feed

import androidx.navigation.fragment.findNavController
import app.data.repository.SensorsAnalytics
import app.ext.navigateWithForwardAnim
import app.res.NavActions

class ToHomeNextDetailJob(
    private val fragment: HomeChildFragment
){
    suspend operator fun invoke() {
        val nextCard = fragment.viewModel.getNextCard() ?: return
        // Tracked before navigation, so the event is already sent even if navigating then throws.
        SensorsAnalytics.trackWithPairs("detailMode", "cardPosition" to nextCard.cardIndex)
        fragment
            .findNavController()
            .navigateWithForwardAnim(
                NavActions.childDetail(
                    nextCard.childInfo.child.childId,
                    fragment.getDefaultTrackParam()
                )
            )
    }
}
