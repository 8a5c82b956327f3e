/*
 * Sends the user toward purchase for a VIP right limit. It records an analytics event, fetches
 * month-card info for vipLimit behind a loading dialog and picks the view source for tracking. It
 * then navigates through ContactNavigator.navigateToSkus. Failures other than cancellation are
 * reported and swallowed, so the caller sees no exception.
 */
package app.feed

import app.data.repository.SensorsAnalytics
import app.db.migration.VipLimitInfo
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlin.coroutines.cancellation.CancellationException

class OpenRightLimitVipJob(
    private val fragment: HomeChildFragment,
    private val param: CallTrackParam,
    private val vipLimit: VipLimitInfo
) {
    suspend operator fun invoke() {
        try {
            SensorsAnalytics.track("strikeVip")
            val skus = ActionDialogFragment()
                .showLoading(fragment.childFragmentManager) {
                    fragment.fetchRightLimitMonthCardInfo(vipLimit)
                }
            // If isFormThreeMore is true the source is "3moreCards". Otherwise it is
            // upgradeViewFrom, or viewFrom when upgradeViewFrom is null.
            val viewFrom = if (param.isFormThreeMore) "3moreCards" else param.upgradeViewFrom
                ?: param.viewFrom
            ContactNavigator.navigateToSkus(
                fragment,
                skus,
                param.copy(viewFrom = viewFrom)
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as an error.
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
