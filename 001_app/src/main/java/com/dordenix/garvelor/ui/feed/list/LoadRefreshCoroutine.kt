/*
 * Has the fragment's view model reload its data; collectCard launches this after the user check.
 */
package com.dordenix.garvelor.ui.feed.list

internal suspend fun RecommendHistoryFragment.refresh() {
        viewModel.reload()
    }
