/*
 * Hands back the same Fragment it was built with on every call.
 */
package com.dordenix.garvelor.ui

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
