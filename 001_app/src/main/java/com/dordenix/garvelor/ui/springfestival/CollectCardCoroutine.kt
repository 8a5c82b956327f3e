package com.dordenix.garvelor.ui.springfestival

import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import errors.ErrorHandler
import kotlinx.coroutines.launch
import strategy.ConfirmDialogHelper
import strategy.StrategyNavigator
import user.UserInfo

/**
 * Coroutine implementation for SpringFestivalHomeFragment.collectCard
 */
internal object CollectCardCoroutine {
    
    suspend operator fun invoke(
        fragment: SpringFestivalHomeFragment,
        userInfo: UserInfo
    ) {
        try {
            // The rest of the flow is handed to the favorite status check as its block.
            SpringFestivalHomeFragment.invokeCheckUserStatus(
                fragment,
                "favorite"
            ) {
                StrategyNavigator.navigateWithStrategy(
                    fragment,
                    SpringFestivalHomeFragment.viewModelOf(fragment).getUserInfo()
                ) {
                    SpringFestivalHomeFragment.viewModelOf(fragment).proceedWithAuthFlow(userInfo, "springPage") { callback ->
                        ConfirmDialogHelper.showConfirm(fragment.requireContext()) { dialog, which ->
                            fragment.lifecycleScope.launch {
                                try {
                                    callback(true)
                                } catch (e: Exception) {
                                    ErrorHandler.showError(fragment.requireContext(), e)
                                }
                            }
                            // Tracking runs right after the launch, without waiting for the
                            // callback to finish.
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorHandler.showError(fragment.requireContext(), e)
        }
    }
}
