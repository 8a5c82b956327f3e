/*
 * Function object that receives a confirm action and shows a delete-contact dialog, running that
 * action only when the dialog's click fires.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import app.ui.ViewHelper as ClickHelper

class ConfirmDialogListener(
    private val fragment: RecommendHistoryFragment
) : (suspend (Boolean) -> Unit) -> Unit {
    override fun invoke(action: suspend (Boolean) -> Unit) {
        // launchWhenResumed ties the action to the view lifecycle, so it runs only while resumed
        // and is cancelled with the view.
        ClickHelper.showDeleteContactDialog(fragment.requireContext()) { _, _ ->
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                CollectCardResume(action, fragment).resume()
            }
        }
    }
}
