/*
 * Wraps one fragment as a supplier that returns that same instance on each call.
 */
package app.feed

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment
): Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
