/*
 * Opens the VIP screen from the recommend history fragment with the given scene and fixed options.
 */
package com.dordenix.garvelor.ui.feed.list

import navigation.NavHelper

class OpenVipCoroutine(
    private val fragment: RecommendHistoryFragment,
    private val scene: String,
) {

    suspend operator fun invoke() {
        // Suspends until the fragment's view model loads the sku, which the navigation call then
        // needs.
        val sku = fragment.viewModelOf().loadSku()
        NavHelper.openVip(
            fragment,
            sku,
            false,
            scene,
            true,
            0,
            false,
            false,
            true,
            false,
            "reviewList",
            false,
            false,
            false,
            false
        )
    }
}
