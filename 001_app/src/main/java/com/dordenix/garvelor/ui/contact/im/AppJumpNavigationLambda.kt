/*
 * Suspending callable that follows the official user's app-jump target when one is present, and
 * otherwise asks the view model to add a butler.
 */
package com.dordenix.garvelor.ui.contact.im

import app.chat.model.IMUserDetailResponse
import app.error.ErrorReporter

class AppJumpNavigationLambda(
    private val navigation: IMUserDetailResponse.OfficialUserInfo,
    private val fragment: IMFragment
) {
    suspend operator fun invoke() {
        try {
            val appJump = navigation.sessionType2Button?.appJump
            if (appJump != null) {
                fragment.handleNavigationSuspend(appJump)
                return
            }
        } catch (e: Exception) {
            ErrorReporter.reportException(e)
            // Returning here keeps a failed navigation from falling through to the butler request.
            return
        }
        try {
            IMFragment.viewModelOf(fragment).requestAddButler()
        } catch (e: Exception) {
            ErrorReporter.reportException(e)
        }
    }
}
