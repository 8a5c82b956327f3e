/*
 * Fetches order info in a coroutine behind a loading dialog, stores its order id on the activity,
 * then opens a payment confirmation dialog built from that info.
 */
package com.dordenix.garvelor.ui.supreme

import app.billing.PayRequestInfo
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ui.ViewHelper
import app.ui.ext.showLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrderSuccessLauncher(
    val scope: CoroutineScope,
    private val activity: JalveNixDialogActivity
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            try {
                // A result that isn't a PayRequestInfo makes the cast throw, landing in the catch
                // below.
                val orderInfo = ActionDialogFragment().showLoading(activity.supportFragmentManager) {
                    FetchOrderCoroutine(activity)
                } as PayRequestInfo
                activity.orderId = orderInfo.orderId
                activity.loadingDialog =
                    ViewHelper.showPaymentConfirmDialog(activity, OrderSuccessDialogListener(activity, orderInfo))
            } catch (e: Exception) {
                // Failures are reported, not rethrown, so no confirmation dialog opens.
                ErrorReporter.report(e)
            }
        }
    }
}
