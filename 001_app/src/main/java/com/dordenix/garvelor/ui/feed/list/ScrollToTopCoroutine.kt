/*
 * Resets the item view by jumping to position 0, hiding the sticky tip, and showing loading.
 */
package com.dordenix.garvelor.ui.feed.list

import android.view.View
import databinding.RecommendItemBinding

private suspend fun RecommendItemBinding.scrollToTop() {
        recyclerView.scrollToPosition(0)
        tipLayout.root.visibility = View.GONE
        stateView.showLoading()
    }
