/*
 * Runs the favourite action for SpringFestivalHomeFragment: it nests runWithUserCheck, given the
 * view model's userInfo, inside invokeCheckUserStatus with the "favorite" tag, then calls
 * handleFaceAuthAfterContactMobile. The callback that call supplies is run from the confirm
 * dialog's listener, in a coroutine launched on the fragment's lifecycleScope, so it is cancelled
 * with that lifecycle.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.launch
import app.ui.ViewHelper as ConfirmDialogHelper
import helper.NavHelper as StrategyNavigator
import app.child.Child as UserInfo

/**
 * Coroutine implementation for SpringFestivalHomeFragment.collectCard
 */
internal object CollectCardCoroutine {
    
    suspend operator fun invoke(
        fragment: SpringFestivalHomeFragment,
        userInfo: UserInfo
    ) {
        try {
            SpringFestivalHomeFragment.invokeCheckUserStatus(
                fragment,
                "favorite"
            ) {
                StrategyNavigator.runWithUserCheck(
                    fragment,
                    SpringFestivalHomeFragment.viewModelOf(fragment).userInfo()
                ) {
                    SpringFestivalHomeFragment.viewModelOf(fragment).handleFaceAuthAfterContactMobile(userInfo, "springPage") { callback ->
                        ConfirmDialogHelper.showDeleteContactDialog(fragment.requireContext()) { dialog, which ->
                            fragment.lifecycleScope.launch {
                                // Errors need catching inside the launched coroutine, since the
                                // outer try has already returned and cannot see them.
                                try {
                                    // Always passes true, whatever button 'which' reports.
                                    callback(true)
                                } catch (e: Exception) {
                                    ErrorHandler.handle(fragment.requireContext(), e)
                                }
                            }
                            // Runs straight after launch returns, without waiting for the callback
                            // to finish.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
