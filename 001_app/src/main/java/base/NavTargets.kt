package base

import androidx.navigation.NavDirections
import com.dordenix.garvelor.ui.NavActions

/** Navigation targets named by the screens. "cardDetail": the own child's card editor. */
object NavTargets {
    fun action(name: String): NavDirections = when (name) {
        "cardDetail" -> NavActions.profileEdit("profile")
        else -> throw IllegalArgumentException("unknown target $name")
    }
}
