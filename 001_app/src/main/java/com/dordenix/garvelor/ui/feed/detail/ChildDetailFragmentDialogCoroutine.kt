/*
 * Runs ModelActionRunner for the fragment while a progress dialog is shown in its child fragment
 * manager. Any exception from the dialog or the action goes to the error reporter with the
 * fragment's context.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.content.Context
import androidx.fragment.app.FragmentManager
import dialogs.ProgressDialogFragment
import app.error.ErrorReporter as ErrorHandler
import loading.showWhile

internal class ChildDetailFragmentDialogCoroutine(
    private val fragment: ChildDetailFragment
) {
    suspend fun run() {
        try {
            val dialog = ProgressDialogFragment()
            val fragmentManager: FragmentManager = fragment.childFragmentManager
            dialog.showWhile(
                fragmentManager = fragmentManager,
                waitBlock = ModelActionRunner(fragment)
            )
        } catch (e: Exception) {
            // requireContext throws if the fragment is no longer attached.
            val context: Context = fragment.requireContext()
            ErrorHandler.handle(context, e)
        }
    }
}
