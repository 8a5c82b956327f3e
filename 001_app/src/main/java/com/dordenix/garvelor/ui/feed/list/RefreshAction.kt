/*
 * A no-argument callback that puts the list item's state view into loading.
 */
package com.dordenix.garvelor.ui.feed.list

import databinding.RecommendItemBinding

private class RefreshAction(val binding: RecommendItemBinding) : Function0<Unit> {
    override fun invoke() {
        binding.stateView.showLoading()
    }
}
