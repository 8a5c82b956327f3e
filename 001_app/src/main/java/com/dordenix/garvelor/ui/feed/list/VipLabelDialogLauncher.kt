/*
 * Opens an action dialog with a loading step that fetches product details from the fragment's view
 * model and then navigates to the SKU screen, tagged as coming from the VIP label. Any exception
 * that escapes this sequence is passed to ErrorReporter instead of leaving launch.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import app.ui.ext.showLoading
import app.ui.ContactNavigator

class VipLabelDialogLauncher(private val fragment: SupremeFirstRecommendFragment) {

    suspend fun launch(scope: CoroutineScope) {
        try {
            val dialog = ActionDialogFragment()
            dialog.showLoading(
                fragment.childFragmentManager
            ) {
                val productDetails = fragment.viewModel.showGoodInfoDialogFromVIP()
                // with makes ContactNavigator the receiver, so its navigateToSkus extension can be
                // called on the fragment.
                with(ContactNavigator) {
                    fragment.navigateToSkus(
                        productDetails,
                        fragment.trackParam.copy("renewTips", isFromVipLabel = true)
                    )
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
