/*
 * Runs the call-with-guide flow for SpringFestivalHomeFragment inside the block given to
 * invokeCheckUserStatus, with the "contact" tag, the child's id and a favourite check flag.
 * Inside, it reads the face-guide flag, then gets a result from the guide dialog, whose block
 * awaits a checkContactMobile request. That flag picks the route: without a guide the result goes
 * to handleFaceAuthResult; with one, an exposure event is tracked and a contact-remind route is
 * opened. Any Exception thrown along the way goes to ErrorHandler with the fragment's context.
 */
package com.dordenix.garvelor.ui.springfestival

import app.data.repository.SensorsAnalytics as AnalyticsTracker
import androidx.navigation.fragment.findNavController
import app.error.ErrorReporter as ErrorHandler
import app.dialog.ActionDialogFragment as GuideDialog
import app.ui.ext.showLoading as showAndAwait
import kotlinx.coroutines.flow.first
import nav.NavHelper as NavigationHelper
import routes.SpringRoutes
import eh.ResultHelper as StrategyNavigator
import convert.StringSanitizer
import app.child.Child as UserInfo

/**
 * Coroutine implementation for SpringFestivalHomeFragment.callWithGuide
 */
internal object CallWithGuideCoroutine {
    
    suspend operator fun invoke(
        fragment: SpringFestivalHomeFragment,
        userInfo: UserInfo,
        from: String?,
        autoCall: Boolean
    ) {
        try {
            val checkFavorite = true

            SpringFestivalHomeFragment.invokeCheckUserStatus(
                fragment,
                "contact", userInfo.childId, checkFavorite
            ) {
                // Only the first emission is taken, so the branch below uses the flag as it stood
                // now, not later updates.
                val isShowFaceGuide = SpringFestivalHomeFragment.viewModelOf(fragment).isShowFaceGuide().first()
                val result = GuideDialog().showAndAwait(fragment.childFragmentManager) {
                    SpringFestivalHomeFragment.viewModelOf(fragment).checkContactMobile(
                        userInfo,
                        autoCall,
                        StringSanitizer.sanitize("springPage")
                    ).first()
                }
                if (!isShowFaceGuide) {
                    StrategyNavigator.handleFaceAuthResult(
                        fragment.findNavController(), result, userInfo, 
                        "springPage", true, from
                    )
                } else {
                    // The result from the dialog is not used on this path; only the force-auth
                    // flag shapes the route.
                    AnalyticsTracker.track(
                        "faceVerifyPageExpose",
                        "exposePageType" to "contactRemind",
                    )
                    // Resolved before the nav controller is looked up
                    val forceAuthFace = SpringFestivalHomeFragment.viewModelOf(fragment).isForceAuthFace()
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        SpringRoutes.buildRouteWithFlag(forceAuthFace, "contactRemind", "springPage")
                    )
                }
            }
        } catch (e: Exception) {
            // requireContext throws IllegalStateException if the fragment is no longer attached,
            // and that exception is not caught here.
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
