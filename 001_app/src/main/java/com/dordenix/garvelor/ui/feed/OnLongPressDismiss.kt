/*
 * Long-press callback that ignores the press position and calls the fragment's onCardPressed.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.ui.geometry.Offset

class OnLongPressDismiss(private val fragment: HomeAddButlerDialogFragment) : (Offset) -> Unit {
            override fun invoke(it: Offset) {
                fragment.onCardPressed()
            }
        }
