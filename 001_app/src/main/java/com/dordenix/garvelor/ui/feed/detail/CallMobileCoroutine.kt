/*
 * Shows a progress dialog while the fragment's view model loads the child profile and optional
 * contact info, then opens the call screen for that child. The fetch runs inside showWhile through
 * CallTrackPairCoroutine, and navigation happens only after it returns a pair. The tracking param
 * is copied from the fragment's own, with viewFrom and demandMatch replaced.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import call.CallNavigator
import contact.ContactInfo
import dialogs.ProgressDialogFragment
import loading.showWhile
import profile.ChildProfile

private class CallMobileCoroutine(
    private val fragment: ChildDetailFragment
) {
    suspend fun run() {
        val dialog = ProgressDialogFragment()
        val fragmentManager: FragmentManager = fragment.childFragmentManager
        val result = dialog.showWhile(
            fragmentManager = fragmentManager,
            waitBlock = { CallTrackPairCoroutine(fragment).run() }
        )
        // When showWhile yields null, no tracking param is built and no navigation happens.
        result?.let {
            val child: ChildProfile = result.first
            val contactInfo: ContactInfo? = result.second
            val arg0 = ChildDetailFragment.getCallTrackParamOf(fragment)
            // Appends "Detail" to the current source, so a viewFrom of "Feed" becomes
            // "FeedDetail".
            val arg1 = "${ChildDetailFragment.getCallTrackParamOf(fragment).viewFrom}Detail"
            val arg2 = child.demandMatch
            // Keeps every other field of the fragment's track param
            val trackParam = arg0.copy(
                viewFrom = arg1,
                demandMatch = arg2
            )
            val navController: NavController = fragment.findNavController()
            val the_child: ChildProfile = child
            // navigateToCall is resolved inside CallNavigator's scope.
            with(CallNavigator) {
                navController.navigateToCall(
                    contactInfo = contactInfo,
                    profile = the_child,
                    callTrackParam = trackParam
                )
            }
        }
    }
}
