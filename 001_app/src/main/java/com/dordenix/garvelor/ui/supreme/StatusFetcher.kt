/*
 * Looks up the status of the event's order through the activity's view model, and must be called
 * from a coroutine.
 */
package com.dordenix.garvelor.ui.supreme

import app.nav.params.ImEvent
import app.billing.OrderStatus

internal class StatusFetcher(
    private val event: ImEvent,
    private val activity: JalveNixDialogActivity
) {
    suspend fun fetch():OrderStatus {
        return activity.viewModel.queryOrderStatus(event.orderId)
    }
}
