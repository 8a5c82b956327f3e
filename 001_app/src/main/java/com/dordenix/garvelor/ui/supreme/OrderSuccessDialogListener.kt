/*
 * Turns a dialog button click into a SUCCESS ImEvent that carries the order's ID. The event goes
 * straight to the activity's onMessageEvent, whichever button was pressed.
 */
package com.dordenix.garvelor.ui.supreme

import android.content.DialogInterface
import app.billing.PayRequestInfo
import app.nav.params.ImEvent

internal class OrderSuccessDialogListener(
    private val activity: JalveNixDialogActivity,
    private val order: PayRequestInfo
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        sendSuccessEvent(dialog, which)
    }

    private fun sendSuccessEvent(dialog: DialogInterface, which: Int) {
        activity.onMessageEvent(ImEvent(ImEvent.Type.SUCCESS, order.orderId))
    }
}
