/*
 * Fetches a strategy for one child behind a loading dialog, then opens the contact card with the
 * result. Both steps receive the same tracking parameters, tagged with one fresh guideSession.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.navigation.fragment.findNavController
import app.child.Child
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.ui.ContactNavigator
import java.util.UUID

private class CallTrackCoroutine(val fragment: RalviNiaFragment, val child: Child) {
    suspend operator fun invoke() {
        try {
            // Each invocation draws a new random UUID, so every card opening carries its own
            // session id into both the fetch and the navigation.
            val callTrackParam = fragment.callTrackParam.copy(
                guideSession = UUID.randomUUID().toString(),
            )
            val strategyResult = ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                fetchStrategyFor(
                    fragment,
                    child,
                    callTrackParam
                )
            }
            // Navigation helpers are extensions declared inside ContactNavigator
            with(ContactNavigator) {
                fragment.findNavController().navigateToCard(
                    strategyResult,
                    child,
                    callTrackParam
                )
            }
        } catch (e: Exception) {
            // Any failure in the fetch or the navigation lands here. When the fetch throws,
            // navigation never runs.
            ErrorReporter.report(e)
        }
    }
}
