/*
 * Shows the coupon button only for the alert coupon UI state and hides it for every other state,
 * as a suspend block called with each state.
 */
package com.dordenix.garvelor.ui.springfestival

import model.CouponUiState
import databinding.SpringFestivalHomeBinding as SpringFestivalBinding
import android.view.View

class CouponVisibilityUpdater(
    private val binding: SpringFestivalBinding
) : suspend (CouponUiState) -> Unit {

    private suspend fun updateVisibility(item: CouponUiState) {
        val drawable = binding.couponButton
        // GONE, unlike INVISIBLE, also frees the button's layout space.
        drawable.visibility = when (item) {
            is CouponUiState.CouponUiStateAlert -> View.VISIBLE
            else -> View.GONE
        }
    }

    override suspend fun invoke(item: CouponUiState) {
        updateVisibility(item)
    }
}
