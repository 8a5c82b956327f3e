package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    /**
     * Returns the same fragment on every call and never creates one.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
