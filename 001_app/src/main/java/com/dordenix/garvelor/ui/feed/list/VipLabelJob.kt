/*
 * Opens a VipDialog through DialogUtils.launch and, inside the launched block, shows the renew
 * prompt via VipRenewHelper using the view model's renew state and a level scope. Exceptions that
 * escape are reported.
 */
package com.dordenix.garvelor.ui.feed.list

import ag.VipRenewHelper
import bg.VipDialog
import cg.DialogUtils
import app.error.ErrorReporter
import ie.VipInfo
import ie.VipLevels

internal class VipLabelJob(
    private val fragment: SearchDemandHistoryFragment,
    private val vipInfo: VipInfo
) {
    suspend fun run() {
        try {
            DialogUtils.launch(VipDialog(), fragment.childFragmentManager) {
                val loadedState = fragment.getViewModelOf().loadRenewState()
                // 2 and 1 for the two recognised VIP levels, 0 otherwise
                val levels = VipLevels.of(vipInfo.vipLevel).let { raw ->
                    when {
                        // Level two is checked first, so a raw value that passes both checks maps
                        // to 2.
                        VipLevels.isLevelTwo(raw) -> 2
                        VipLevels.isLevelOne(raw) -> 1
                        else -> 0
                    }
                }
                VipRenewHelper.showRenew(
                    parentFragment = fragment,
                    renewState = loadedState,
                    requireNotBlock = false,
                    source = "renewTips",
                    hideBusiness = true,
                    levelScope = levels,
                    closeEntranceEnable = false,
                    isLessKB = false
                )
            }
        } catch (e: Exception) {
            // requireContext throws if the fragment is no longer attached, and that exception
            // would escape this handler.
            ErrorReporter.report(fragment.requireContext(), e)
        }
    }
}
