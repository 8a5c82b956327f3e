/*
 * Replaces the navigation host's fragment navigator with FixFragmentNavigator, built from the
 * child fragment manager and this fragment's container id.
 */
package com.dordenix.garvelor.ui

import android.view.View
import androidx.annotation.Keep
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R
import unnamed.FixFragmentNavigator

@Keep
class FixNavHostFragment : NavHostFragment() {
    private fun getContainerId(): Int {
        val lid = id
        // An unset id, 0 or View.NO_ID, falls back to the library's nav_host_fragment_container
        // id.
        return if (lid != 0 && lid != View.NO_ID) lid else R.id.nav_host_fragment_container
    }

    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return FixFragmentNavigator(requireContext(), childFragmentManager, getContainerId())
    }
}
