/*
 * Reads a sort key from a fragment result bundle and stores it as the view model's sort selection;
 * the result key argument is not consulted.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle

internal class SortResultListener(
    private val fragment: SearchDemandHistoryFragment
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        val cacheKey = bundle.getString("SORT_RESULT_KEY") ?: return
        // A key missing from sortOptions is dropped, so the selection only ever holds a listed
        // option.
        if (fragment.getViewModelOf().sortOptions().containsKey(cacheKey).not()) {
            return
        }
        fragment.getViewModelOf().sortSelection().value = cacheKey
    }
}
