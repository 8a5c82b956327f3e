package nav

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Opens a destination (or follows an action) of the graph with its arguments. */
object NavHelper {
    fun navigate(navController: NavController, directions: NavDirections) = navController.navigate(directions)
}
