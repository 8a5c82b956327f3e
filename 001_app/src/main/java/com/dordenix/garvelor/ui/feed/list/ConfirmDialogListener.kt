package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import helper.ClickHelper

class ConfirmDialogListener(
    private val fragment: RecommendHistoryFragment
) : (suspend (Boolean) -> Unit) -> Unit {
    override fun invoke(action: suspend (Boolean) -> Unit) {
        // The action starts only while the view lifecycle is resumed and is cancelled once that
        // view is destroyed.
        ClickHelper.showConfirmDialog(fragment.requireContext()) { _, _ ->
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                CollectCardResume(action, fragment).resume()
            }
        }
    }
}
