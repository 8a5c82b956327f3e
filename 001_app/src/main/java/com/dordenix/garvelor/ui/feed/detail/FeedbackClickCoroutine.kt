/*
 * Logs a feedback click, then shows a progress dialog while the view model loads the feedback tags
 * with a Long value. If a pair comes back, it opens the feedback screen through navigateSafely.
 * Errors from loading or navigation go to the error reporter.
 */
package com.dordenix.garvelor.ui.feed.detail

import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import dialogs.ProgressDialogFragment
import directions.ToastDirections
import app.error.ErrorReporter as ErrorHandler
import loading.showWhile
import app.ext.navigateSafely

private class FeedbackClickCoroutine(
    private val fragment: ChildDetailFragment
) {
    suspend fun run() {
        try {
            // Logged before the fetch, so the click is counted even when loading fails.
            AnalyticsTracker.logEvent("cardFeedbackClick")
            val dialog = ProgressDialogFragment()
            val fragmentManager: FragmentManager = fragment.childFragmentManager
            val result = dialog.showWhile(
                fragmentManager = fragmentManager,
                waitBlock = { FeedbackTagPairCoroutine(fragment).run() }
            )
            result?.let {
                // The pair's order is reversed for actionToFeedback: the Long goes first and the
                // tag array second.
                val arg0 = result.second
                val arg1 = result.first
                val direction: NavDirections = ToastDirections.actionToFeedback(arg0, arg1)
                fragment.findNavController().navigateSafely(
                    directions = direction
                )
            }
        } catch (e: Exception) {
            val context: Context = fragment.requireContext()
            ErrorHandler.handle(context, e)
        }
    }
}
