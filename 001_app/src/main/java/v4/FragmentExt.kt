package v4

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Puts [fragment] into the container [containerId] of the host's view, in place of what was there. */
fun replaceFragment(manager: FragmentManager, fragment: Fragment, @IdRes containerId: Int) {
    manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
}
