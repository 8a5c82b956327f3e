package navigation

import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.ext.navigateSafely
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim

/** Navigates by the directions when the current destination (or the graph) has the action. */
fun navigateTo(navController: NavController, directions: NavDirections) {
    navController.navigateSafely(directions)
}

/** Follows an action without arguments, with the back or the forward animations. */
fun NavController.navigateToDestination(@IdRes actionId: Int, isBackAnim: Boolean) {
    if (isBackAnim) {
        navigateWithBackAnim(ActionOnlyNavDirections(actionId))
    } else {
        navigateWithForwardAnim(ActionOnlyNavDirections(actionId))
    }
}
