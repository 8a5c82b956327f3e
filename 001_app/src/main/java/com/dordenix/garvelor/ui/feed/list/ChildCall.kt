/*
 * Runs the call flow for one child entry: it builds tracking parameters with a fresh session id,
 * waits for the status behind a dialog, then opens the call screen.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.navigation.fragment.findNavController
import app.child.Child as ChildInfo
import com.dordenix.garvelor.ui.widget.ext.showLoading
import app.error.ErrorReporter
import helper.NavHelper
import app.dialog.ActionDialogFragment as SearchTypeDialog
import java.util.UUID

class ChildCall(
    private val fragment: RecommendHistoryFragment,
    private val info: ChildInfo
) {
    /** Loads the call status behind a loading dialog, then navigates with the result. */
    suspend fun call() {
        try {
            // A new random UUID per call marks this attempt; the same param reaches both
            // ChildCallStatus and openChildCall, so they share one session.
            val param = fragment.trackParamOf()
                .copy(guideSession = UUID.randomUUID().toString())
            val dialog = SearchTypeDialog()
            val result = dialog.showLoading(fragment.childFragmentManager) {
                ChildCallStatus(fragment, info, param).status()
            }
            NavHelper.openChildCall(fragment.findNavController(), result, info, param)
        } catch (e: Exception) {
            // Reached on any exception along the way, including the status lookup, in which case
            // openChildCall never runs.
            ErrorReporter.report(fragment.requireContext(), e)
        }
    }
}
