/*
 * Flips the Boolean so every invocation changes the state for its readers, then sets knownDirty on
 * the inline constraint set.
 */
package app.home.banner

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleDirtyAction(
    private val state: MutableState<Boolean>,
    private val dsl: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        dsl.knownDirty = true
    }
}
