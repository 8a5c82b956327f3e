/*
 * Passes a dialog result's WeChat bind result to processBindResult, and does nothing when that
 * result is null.
 */
package com.dordenix.garvelor.ui.feed.detail

import databinding.WeChatBindResult
import dialogs.DialogResult
import dialogs.processBindResult

private object ResultDismissHandler {
    fun handleResult(result: DialogResult) {
        val wxResult: WeChatBindResult? = result.bindResult
        wxResult?.let {
            processBindResult(result = wxResult)
        }
    }
}
