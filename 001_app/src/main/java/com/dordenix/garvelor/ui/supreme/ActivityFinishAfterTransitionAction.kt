/*
 * Passes finishAfterTransition as a function value, so the activity's exit transition can play
 * before it closes.
 */
package com.dordenix.garvelor.ui.supreme

internal class ActivityFinishAfterTransitionAction(
    private val activity: JalveNixDialogActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finishAfterTransition()
    }
}
