/*
 * Lets the dialog activity's finish call be passed as a plain function value.
 */
package com.dordenix.garvelor.ui.supreme

internal class ActivityFinishAction(
    private val activity: JalveNixDialogActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
