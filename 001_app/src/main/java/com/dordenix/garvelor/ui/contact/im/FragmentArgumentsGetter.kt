/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException instead of
 * returning null.
 */
package com.dordenix.garvelor.ui.contact.im

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments
    ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
