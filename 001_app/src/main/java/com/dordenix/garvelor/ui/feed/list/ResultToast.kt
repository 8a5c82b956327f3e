/*
 * Callback that opens a search result's target with the stored label, doing nothing when target()
 * is null.
 */
package com.dordenix.garvelor.ui.feed.list

import search.SearchResult
import search.openTarget

class ResultToast(private val label: String) : (SearchResult) -> Unit {
    override fun invoke(result: SearchResult) {
        result.target()?.let {
            openTarget(it, label)
        }
    }
}
