/*
 * Suspending callable that calls an already contacted child directly. For a child not yet
 * contacted, it checks the contact mobile behind a loading dialog and routes to the card that the
 * result selects. Activation failures send the user to the auth screen, and any other exception is
 * reported.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.navigation.fragment.findNavController
import app.child.Child
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.ext.navigateSafely as navigateTo
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import strategy.StrategyResult as ContactResult
import com.dordenix.garvelor.data.track.CallTrackParam
import app.error.ErrorReporter
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class CallMobileLambda(private val child: Child, private val fragment: IMFragment, private val triggerFrom: String) {
    suspend operator fun invoke() {
        try {
            if (child.contacted) {
                ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                    val viewModel: IMViewModel = IMFragment.viewModelOf(fragment)
                    viewModel.callChild(fragment.requireContext())
                }
                // Contacted children skip the tracking and the contact check entirely.
                return
            }
            val vipStatus: Boolean? = IMFragment.viewModelOf(fragment).getVipStatusFlow().firstOrNull()
            // A null or false VIP status both count as non-VIP, so the click is tracked; for
            // example, helloType "voice" gives the type "voiceMessage".
            if (vipStatus != true) {
                val type: String = IMFragment.navArgsOf(fragment).helloType
                SensorsAnalytics.track(
                    "replyPageClick", "triggerFrom" to triggerFrom, "type" to "${type}Message"
                )
            }

            val trackParam: CallTrackParam = IMFragment.getCallTrackParam(fragment)
            val result: ContactResult = ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                // Only the first emitted result is used, and the loading dialog stays up until it
                // arrives.
                IMFragment.viewModelOf(fragment).checkContactMobile(child = child, param = trackParam).first()
            }
            with(ContactNavigator) {
                fragment.findNavController().navigateToCard(result, child, trackParam)
            }
        } catch (e: Exception) {
            // Activation errors are handled by navigation instead of being reported.
            if (e is ActivationException) {
                fragment.findNavController().navigateTo(ImDirections.authDirections())
                return
            }
            ErrorReporter.reportException(e)
        }
    }
}
