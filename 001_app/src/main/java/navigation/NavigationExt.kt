package navigation

import androidx.navigation.NavController

/**
 * Goes back one screen; the pop animations are the ones its navigation set. The graph's first
 * screen is never popped, so the host always shows a screen (false when there is nothing below).
 */
fun NavController.popBackStackWithAnim(): Boolean {
    if (previousBackStackEntry == null) {
        return false
    }
    return popBackStack()
}
