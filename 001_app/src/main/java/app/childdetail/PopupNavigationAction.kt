/*
 * Handles a popup tap for a Data2 state along one of two paths, each run behind a loading
 * ActionDialogFragment with exceptions sent to ErrorReporter. If isSearchNeedToBuy is false, it
 * runs VipRightTrackAction. Otherwise it loads the danmu and SKU pair, tracks an analytics event
 * and navigates to the search-demand purchase dialog.
 */
package app.childdetail

import androidx.navigation.fragment.findNavController
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.ext.navigateWithForwardAnim
import app.ui.ext.showLoading
import app.error.ErrorReporter
internal class PopupNavigationAction(
    private val fragment: ChildDetailFragment,
    private val uiState: ChildDetailViewModel.UiState.Data2
) {
    suspend operator fun invoke() {
        if (!uiState.isSearchNeedToBuy) {
            try {
                ActionDialogFragment().showLoading(
                    fragment.childFragmentManager,
                    block = VipRightTrackAction(fragment, uiState)
                )
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
            // Returning here stops the purchase-dialog path from running as well.
            return
        }
        try {
            val (danmuList, skuList) = ActionDialogFragment().showLoading(
                fragment.childFragmentManager,
                block = DanMuPairLoader(fragment)
            )
            // Tracked only after the load succeeds, so a failed load records no event.
            SensorsAnalytics.trackWithPairs("SearchPopup", "form" to "Popup")
            fragment.findNavController().navigateWithForwardAnim(
                DialogNavDirections.searchDemandBuyDialog(
                    danmuList.toTypedArray(),
                    skuList
                )
            )
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}
