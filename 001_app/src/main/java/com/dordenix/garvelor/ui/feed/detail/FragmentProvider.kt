/*
 * Wraps a fixed fragment reference so that every call returns that same instance.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.Fragment

internal fun interface FragmentProvider : () -> Fragment {
    override fun invoke(): Fragment
}

internal fun FragmentProvider(fragment: Fragment): FragmentProvider {
    return FragmentProvider { fragment }
}
