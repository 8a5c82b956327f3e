package navigation

import androidx.navigation.NavController
import app.ext.navigateToDestination
import com.dordenix.garvelor.R

/**
 * Goes back one screen; the pop animations are the ones its navigation set. The graph's first
 * screen is never popped, so the host always shows a screen (false when there is nothing below):
 * a first screen that replaced the main tabs as the graph's start (the login page) gives way to
 * the main tabs.
 */
fun NavController.popBackStackWithAnim(): Boolean {
    if (previousBackStackEntry == null) {
        if (graph.startDestinationId == R.id.main_destination) return false
        navigateToDestination(R.id.main_destination)
        return true
    }
    return popBackStack()
}
