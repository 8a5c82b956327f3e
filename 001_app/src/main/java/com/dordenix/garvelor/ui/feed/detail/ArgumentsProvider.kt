/*
 * Supplies a fragment's arguments Bundle on demand, reading it at each call, and throws
 * IllegalStateException when the fragment has none.
 */
package com.dordenix.garvelor.ui.feed.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

internal fun interface ArgumentsProvider : () -> Bundle {
    override fun invoke(): Bundle
}

internal fun ArgumentsProvider(fragment: Fragment): ArgumentsProvider {
    return ArgumentsProvider {
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
