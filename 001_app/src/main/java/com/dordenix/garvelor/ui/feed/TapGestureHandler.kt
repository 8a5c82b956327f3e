/*
 * Pointer input handler that listens for taps and long presses and calls the fragment's
 * onCardPressed for either one, through OnTapDismiss and OnLongPressDismiss.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(private val fragment: HomeAddButlerDialogFragment) : PointerInputEventHandler {
        override suspend fun PointerInputScope.invoke() {
            detectTapGestures(
                onLongPress = OnLongPressDismiss(fragment),
                onTap = OnTapDismiss(fragment)
            )
        }
    }
