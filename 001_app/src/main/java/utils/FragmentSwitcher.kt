package utils

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts a fragment into a container of the given fragment manager, in place of whatever it holds.
 */
object FragmentSwitcher {
    fun replace(fragmentManager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
        fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .commitAllowingStateLoss()
    }

    /** The same, with the enter animation for the new fragment and the exit one for the old. */
    fun replaceWithAnimation(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        @IdRes containerId: Int,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
    ) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .replace(containerId, fragment)
            .commitAllowingStateLoss()
    }
}
