/*
 * Loads purchasable items from the view model and opens the SKU screen with them. The tracking
 * parameters are marked as coming from the VIP label's renew tip.
 */
package com.dordenix.garvelor.ui.feed.list

import app.ui.ContactNavigator

internal class VipLabelRenewCoroutine(val fragment: RalviNiaFragment) {
    suspend operator fun invoke() {
        val skus = fragment.obtainViewModel().showGoodInfoDialogFromVIP()
        // Navigation helpers are extensions declared inside ContactNavigator
        with(ContactNavigator) {
            fragment.navigateToSkus(
                skus, fragment.callTrackParam.copy(
                    viewFrom = "renewTips",
                    isFromVipLabel = true
                )
            )
        }
    }
}
