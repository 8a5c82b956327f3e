package navigation

import androidx.navigation.NavController

/**
 * Pops the current destination; the pop animations are the ones its navigation set.
 */
fun NavController.popBackStackWithAnim(): Boolean {
    return popBackStack()
}
