package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.dialog.ActionDialogFragment
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import app.error.ErrorReporter
import com.dordenix.garvelor.data.track.CallTrackParam
import strategy.StrategyResult

/** A card's call tap: fetches the contact strategy under the loading dialog, then opens the card it names. */
object ContactCallHelper {
    suspend fun call(fragment: Fragment, child: Child, param: CallTrackParam, status: suspend () -> StrategyResult) {
        try {
            val result = ActionDialogFragment().showLoading(fragment.childFragmentManager) { status() }
            with(ContactNavigator) {
                fragment.findNavController().navigateToCard(result, child, param)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
