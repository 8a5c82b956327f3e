/*
 * Reacts to a contact-user choice result by reporting a display type through the fragment's view
 * model, once the fragment's view is resumed.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
class ChooseContactUserResultListener(private val fragment: SupremeFirstRecommendFragment) {
    fun onChooseContactUserResult(key: String, bundle: Bundle) {
        val type = bundle.getInt("CHOOSE_CONTACT_USER_TYPE_RESULT_KEY", 0)
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                    // Type 0, which is also what a bundle without the key yields, maps to display
                    // type 1; any other type maps to 2.
                    val displayType = if (type == 0) 1 else 2
                    fragment.viewModel.reportDisplay(type = displayType)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }
}
