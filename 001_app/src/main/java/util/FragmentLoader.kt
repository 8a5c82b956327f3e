package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds a child fragment into a container of the host's view.
 */
fun FragmentManager.addFragment(fragment: Fragment, containerId: Int) {
    beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
}

object FragmentLoader {
    @JvmStatic
    fun load(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
        fragmentManager.addFragment(fragment, containerId)
    }
}
