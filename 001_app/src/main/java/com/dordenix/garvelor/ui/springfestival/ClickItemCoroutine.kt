/*
 * Opens the child's page by building a route from the child id and the "springPage" source and
 * navigating to it; an Exception from findNavController, which throws when no NavController is
 * found, or from navigation goes to ErrorHandler.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.navigation.fragment.findNavController
import app.error.ErrorReporter as ErrorHandler
import navigation.navigateTo
import routes.SpringRoutes
import app.child.Child as UserInfo

/**
 * Coroutine implementation for SpringFestivalHomeFragment.clickItem
 */
internal object ClickItemCoroutine {
    
    suspend operator fun invoke(
        fragment: SpringFestivalHomeFragment,
        userInfo: UserInfo
    ) {
        try {
            navigateTo(fragment.findNavController(),
                SpringRoutes.buildChildRoute(userInfo.childId, "springPage")
            )
        } catch (e: Exception) {
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
