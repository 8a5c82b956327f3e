/*
 * Wraps a fixed fragment as a no-argument provider, in class and lambda form.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

fun fragmentProvider(fragment: Fragment): () -> Fragment = {
    fragment
}
