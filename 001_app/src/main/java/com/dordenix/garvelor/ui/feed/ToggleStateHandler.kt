/*
 * Callback that flips a Boolean state and marks the inline constraint set as dirty.
 */
package com.dordenix.garvelor.ui.feed

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleStateHandler(
            private val state: MutableState<Boolean>,
            private val dsl: ConstraintSetForInlineDsl
        ) : Function0<kotlin.Unit> {
            override fun invoke() {
                // Negating the value guarantees it changes on every call, so readers of this state
                // always see an update.
                state.value = !state.value
                dsl.setKnownDirty(true)
            }
        }
