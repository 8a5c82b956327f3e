/*
 * Has the view model show a goods info dialog for a child, passing the reviewList label and a
 * confirm listener.
 */
package com.dordenix.garvelor.ui.feed.list

import app.child.Child as ChildInfo

class CollectCardCall(
    private val fragment: RecommendHistoryFragment,
    private val info: ChildInfo
) {
    suspend fun call() {
        fragment.viewModelOf().showGoodInfoDialog(info, "reviewList", ConfirmDialogListener(fragment))
    }
}
