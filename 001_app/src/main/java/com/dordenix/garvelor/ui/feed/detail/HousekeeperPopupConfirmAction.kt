/*
 * Handles the housekeeper popup being confirmed. It logs result true, then either adds the butler
 * through the view model when isBound is set, or starts WxBindActivity through the fragment's
 * launcher. Any exception from logging, the view model or the launch goes to the error reporter.
 */
package com.dordenix.garvelor.ui.feed.detail

import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dordenix.garvelor.ui.wx.WxBindActivity
import app.error.ErrorReporter as ErrorHandler

private class HousekeeperPopupConfirmAction(
    isBound: Boolean,
    fragment: ChildDetailFragment
) {
    /**
     * Both fields are fixed at construction, so the branch taken in invoke is fixed too.
     */
    private val fragment: ChildDetailFragment = fragment

    private val isBound: Boolean = isBound

    operator fun invoke() {
        try {
            AnalyticsTracker.logEventWithParam(
                "cardDetailHouseKeeperPopup",
                Pair("result", true)
            )
            // Only when already bound is addButler called directly; otherwise the bind activity is
            // launched instead.
            if (this@HousekeeperPopupConfirmAction.isBound) {
                ChildDetailFragment.getViewModelOf(this@HousekeeperPopupConfirmAction.fragment).addButler()
            } else {
                val launcher = ChildDetailFragment.getLauncherOf(this@HousekeeperPopupConfirmAction.fragment)
                // The intent is built from the host activity, so the fragment must be attached at
                // this point.
                val requireActivity: FragmentActivity = this@HousekeeperPopupConfirmAction.fragment.requireActivity()
                launcher.launch(
                    WxBindActivity.createIntent(
                        context = requireActivity
                    )
                )
            }
        } catch (e: Exception) {
            val context: Context = this@HousekeeperPopupConfirmAction.fragment.requireContext()
            ErrorHandler.handle(context, e)
        }
    }
}
