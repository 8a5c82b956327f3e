/*
 * Shows or hides a one-time tip overlay on the main fragment from a pair whose first value 1 asks
 * for the favorites tip and whose second asks for the "who favorited you" tip. The overlay is
 * inflated from the stub on first need and kept in fragment.overlayBinding for later calls.
 * Tapping the action clears the matching flag in the view model and hides the overlay.
 */
package com.dordenix.garvelor.ui

import android.view.View
import app.binding.FooterBinding
import app.binding.TabPagerBinding

class MainFragmentHintUpdater(private val fragment: MainFragment, private val binding: TabPagerBinding) {
    suspend operator fun invoke(pair: Pair<Int, Boolean>) {
        val showFavoriteTip = pair.first == 1
        val beFavoriteTip = pair.second
        // Nothing to show and no overlay yet: returning here keeps the stub from being inflated at
        // all.
        if(fragment.overlayBinding == null && !showFavoriteTip && !beFavoriteTip) {
            return
        }

        // A stub can be inflated only once, so the binding is cached on the fragment and reused
        // after that.
        val overlayBinding = fragment.overlayBinding ?: FooterBinding.bind(binding.emptyStub.inflate()).also {
            fragment.overlayBinding = it
        }

        // Hidden first, so a pair such as (0, false) leaves an existing overlay gone.
        overlayBinding.root.visibility = View.GONE

        // The favorites tip wins: for (1, true) only this branch runs.
        if(showFavoriteTip) {
            overlayBinding.infoText.text = "在这里可找到收藏的联系人"
            overlayBinding.actionView.setOnClickListener {
                fragment.viewModel.resetShowFavorite()
                fragment.overlayBinding?.root?.visibility = View.GONE
            }
            overlayBinding.root.visibility = View.VISIBLE
        } else if(beFavoriteTip) {
            overlayBinding.infoText.text = "现在可以查看“谁收藏了你”\n看看谁对你感兴趣"
            overlayBinding.actionView.setOnClickListener {
                fragment.viewModel.resetBeFavoriteTip()
                fragment.overlayBinding?.root?.visibility = View.GONE
            }
            overlayBinding.root.visibility = View.VISIBLE
        }
    }
}
