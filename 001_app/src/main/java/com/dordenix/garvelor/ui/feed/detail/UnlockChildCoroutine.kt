/*
 * Runs the photo unlock flow for the chosen child: it tracks the click, shows a loading dialog
 * while the view model's handselResult runs, and then either shows a choice dialog or goes
 * straight to unLockChildOrBuyMonthCard. ErrorReporter receives any exception from that sequence.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.EventTracker
import app.dialog.ActionDialogFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs
import app.ext.navigateSafely as safeNavigate
import app.net.fillTrackParams
import app.res.NavActions
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.first
import app.error.ErrorReporter
internal suspend fun PhotoPreviewDialogFragment.unlockChildCoroutine() {
    // Only the first emitted value is read, and a null child ends the flow before any tracking or
    // dialog.
    val child = viewModel.observeChosenChild().first() ?: return
    val trackMap = mutableMapOf<String, Any?>()
    trackMap.fillTrackParams(child, buildTrackParam())
    EventTracker.track("clickPhotoUnlock", trackMap)
    try {
        val dialog = ActionDialogFragment()
        val fm = childFragmentManager
        val dialogUnlock = dialog.showLoading(fm){
            viewModel.handselResult()
        }
        // A true first value opens the choice dialog, whose three callbacks bind its view, handle
        // the upload option and handle the closing choice; false unlocks directly.
        if (dialogUnlock.first()) {
            ChoiceDialogFragment().showWithActions(childFragmentManager, {
                it.binding?.let { binding ->
                    CityDialogs.showNoChildPhotoCredits(binding)
                }
            }, {
                EventTracker.trackPairs("numberGiftPopup", "resultString" to "uploadPhoto")
                lifecycleScope.launchWhenStarted {
                    // The listener is registered before navigating, so the photo selection runs
                    // once a result arrives under this key.
                    setFragmentResultListener("ACTION_UPLOAD_PHOTO_KEY") { _, _ ->
                        uploadController.selectPhoto(true, 0L, false, "numberGiftPopup")
                    }
                    val actions = NavActions.numberGiftPopupDirections(true, 0L, "numberGiftPopup")
                    findNavController().safeNavigate(actions)
                }
            }) {
                EventTracker.trackPairs("numberGiftPopup", "resultString" to if (it == 2) "vip" else "close")
                // Only choice 2 goes on to the unlock or month card step; every other value is
                // tracked as close.
                if (it == 2) {
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        unLockChildOrBuyMonthCard()
                    }
                }
            }
        } else {
            unLockChildOrBuyMonthCard()
        }

    } catch (ex: Exception) {
        ErrorReporter.report(ex)
    }
}
