/*
 * Wraps one fragment as a zero-argument function that always returns that same fragment.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
