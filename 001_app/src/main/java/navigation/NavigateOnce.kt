package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates unless the destination the directions lead to is already the current one, so a
 * second tap before the first navigation lands opens nothing twice.
 */
fun NavController.navigateOnce(directions: NavDirections) {
    val current = currentDestination ?: return
    val destinationId = (current.getAction(directions.actionId) ?: graph.getAction(directions.actionId))
        ?.destinationId ?: directions.actionId
    if (current.id != destinationId) {
        navigate(directions)
    }
}
