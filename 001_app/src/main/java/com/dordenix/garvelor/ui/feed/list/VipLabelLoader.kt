/*
 * Shows a loading dialog that runs a VipLabelCoroutine for the fragment and child, and reports any
 * exception raised.
 */
package com.dordenix.garvelor.ui.feed.list

import com.dordenix.garvelor.ui.widget.ext.showLoading
import app.child.ChildInfo
import dialog.SearchTypeDialog
import app.error.ErrorReporter
class VipLabelLoader(
    private val fragment: SingleDayHistoryFragment,
    private val childInfo: ChildInfo
) {
    suspend fun load() {
        try {
            val loading = SearchTypeDialog()
            loading.showLoading(fragment.childFragmentManager, coroutine = VipLabelCoroutine(fragment, childInfo))
        } catch (e: Exception) {
            ErrorReporter.report(fragment.requireContext(), e)
        }
    }
}
