/*
 * Stops the pull-to-refresh animation when the coupon state reaches a loaded refresh, packaged as
 * a suspend block that takes a coroutine scope.
 */
package com.dordenix.garvelor.ui.springfestival

import ah.CouponViewModel
import bg.SpringFestivalBinding
import jh.asStateHolderFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import r3.LoadState

class CouponStateObserver(
    private val fragment: CouponViewModel,
    private val binding: SpringFestivalBinding
) : suspend (CoroutineScope) -> Unit {

    private suspend fun observeCouponState() {
        // StatusMapper drops emissions whose refresh state equals the previous one, so each change
        // into a loaded state finishes the refresh only once.
        fragment.couponState().asStateHolderFlow().distinctUntilChangedBy(StatusMapper)
            .filter { it.loadState is LoadState.Loaded }
            .collectLatest {
                binding.refreshLayout.finishRefresh()
            }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        observeCouponState()
    }
}
