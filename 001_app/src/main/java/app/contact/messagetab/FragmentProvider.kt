/*
 * Zero-argument function that returns the same fragment on every call, usable wherever a fragment
 * producer is expected.
 */
package app.contact.messagetab

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
  public override operator fun invoke(): Fragment {
    return fragment
  }
}
