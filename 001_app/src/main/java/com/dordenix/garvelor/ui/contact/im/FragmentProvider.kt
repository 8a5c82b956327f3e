/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
