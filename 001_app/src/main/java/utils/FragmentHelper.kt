package utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Child fragments placed in a container of their parent's view. */
object FragmentHelper {
    /** Puts [fragment] in [containerId] in place of what it holds. */
    fun replaceChild(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
