/*
 * Suspends on the view model's buySupremeVip call and returns the resulting PayRequestInfo.
 */
package com.dordenix.garvelor.ui.supreme

import app.billing.PayRequestInfo

suspend fun FetchOrderCoroutine(activity: JalveNixDialogActivity): PayRequestInfo {
    return activity.viewModel.buySupremeVip()
}
