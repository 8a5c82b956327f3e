/*
 * Shows a loading dialog in the fragment's child fragment manager that runs VipTagLoader for the
 * given user, and reports any thrown exception through ErrorReporter.
 */
package com.dordenix.garvelor.ui.springfestival

import app.dialog.ActionDialogFragment as VipTagDialog
import app.ui.ext.showLoading as show
import app.child.Child as UserInfo
import app.error.ErrorReporter
import kotlinx.coroutines.CoroutineScope

class VipLabelCoroutine(
    private val fragment: SpringFestivalHomeFragment,
    private val info: UserInfo
) : suspend (CoroutineScope) -> Unit {

    private suspend fun setupVipLabel() {
        // Exceptions from creating or showing the dialog are caught and reported with the
        // fragment's context instead of reaching the caller.
        try {
            val vipTagDialog = VipTagDialog()
            val dialog = vipTagDialog
            val fragmentManager = fragment.childFragmentManager
            dialog.show(fragmentManager, block = VipTagLoader(fragment, info))
        } catch (e: Exception) {
            ErrorReporter.report(fragment.requireContext(), e)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        setupVipLabel()
    }
}
