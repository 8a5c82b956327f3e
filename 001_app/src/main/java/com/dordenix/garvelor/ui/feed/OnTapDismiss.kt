/*
 * Tap callback that ignores the tap offset and calls the fragment's onCardPressed.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.ui.geometry.Offset

class OnTapDismiss(private val fragment: HomeAddButlerDialogFragment) : (Offset) -> Unit {
        override fun invoke(it: Offset) {
            fragment.onCardPressed()
        }
    }
