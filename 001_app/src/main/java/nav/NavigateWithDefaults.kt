package nav

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.ext.navigateWithForwardAnim

/** Navigates with the action's own options, else the app's default forward animations. */
fun NavController.navigateWithDefaults(directions: NavDirections) = navigateWithForwardAnim(directions)
