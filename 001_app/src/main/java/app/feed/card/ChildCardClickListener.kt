/*
 * Handles taps on a child card. Selecting a child goes through the inherited onBindSelected to the
 * child detail screen. A call tap runs contactMobile behind a loading dialog and passes the
 * returned StrategyResult, the child and the tracking param to ContactNavigator.navigateToCard.
 * All other card actions come from ChildInfoClickListener, which also receives showGoodInfo.
 */
package app.feed.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.dialog.ActionDialogFragment
import app.home.banner.CallButtonPresenter
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import app.error.ErrorReporter
import strategy.StrategyResult

abstract class ChildCardClickListener(
    private val fragment: Fragment,
    showGoodInfo: suspend () -> SkuListV2,
    private val contactMobile: suspend (Child) -> StrategyResult,
    private val opFavorite: suspend (Child, (suspend (Boolean) -> Unit) -> Unit) -> Unit,
    private val param: CallTrackParam,
) : ChildInfoClickListener(fragment, showGoodInfo, param), CallButtonPresenter.CallListener {
    override fun onChildSelected(child: Child) {
        onBindSelected(child)
    }

    override fun onCallClicked(child: Child) {
        // Runs in the view's lifecycle scope, so it is cancelled with the view and only proceeds
        // while resumed. A tap made just before pausing waits until the fragment resumes.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val dialog = ActionDialogFragment()
                val status = dialog.showLoading(fragment.childFragmentManager) {
                    contactMobile(child)
                }
                with(ContactNavigator) {
                    fragment.findNavController().navigateToCard(
                        status,
                        child,
                        param
                    )
                }
            } catch (ex: Exception) {
                // Any exception from the contact call or the navigation is reported and swallowed,
                // so the user stays on the current screen.
                ErrorReporter.report(ex)
            }
        }
    }
}
