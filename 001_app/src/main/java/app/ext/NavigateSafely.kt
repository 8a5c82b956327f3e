package app.ext

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** [navigateSafely] in the form that takes the controller first. */
fun navigateSafely(navController: NavController, direction: NavDirections) = navController.navigateSafely(direction)
