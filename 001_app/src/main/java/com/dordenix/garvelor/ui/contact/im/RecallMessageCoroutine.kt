package com.dordenix.garvelor.ui.contact.im

import app.dialog.ActionDialogFragment
import ext.showLoading
import logging.ErrorReporter
import im.message.IMMessage

private suspend fun recallMessageCoroutine(fragment: IMFragment, msg: IMMessage) {
    try {
        ActionDialogFragment().showLoading(fragment.childFragmentManager) {
            recallMessageRequestCoroutine(fragment, msg)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
