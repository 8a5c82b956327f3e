/*
 * Loads the first recommend dialog's data behind a loading dialog, then navigates there with the
 * loaded list and item as arguments. Any exception from loading or navigating ends the call with
 * no navigation.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.navigation.fragment.findNavController
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.ext.navigateSafely

class NavigateToFirstRecommendDialog(
    private val fragment: SupremeFirstRecommendFragment
) {

    suspend fun navigateToFirstRecommendDialog() {
        try {
            val dialog = ActionDialogFragment()
            val fragmentManager = fragment.childFragmentManager

            val result = dialog.showLoading(fragmentManager) {
                fragment.viewModel.supremeDialog()
            }

            // The danmu collection becomes an array because the generated action takes
            // Array<SupremeDanMu>.
            val (danmu, info) = result
            val navController = fragment.findNavController()
            val action = RecommendDialogDirections.actionFirstRecommendDialog(danmu.toTypedArray(), info)

            navController.navigateSafely(action)
        } catch (e: Exception) {
            // Failures while loading or navigating are ignored
        }
    }
}
