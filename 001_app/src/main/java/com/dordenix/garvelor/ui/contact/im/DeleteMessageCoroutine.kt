package com.dordenix.garvelor.ui.contact.im

import app.dialog.ActionDialogFragment
import ext.showLoading
import logging.ErrorReporter
import im.message.IMMessage

private suspend fun deleteMessageCoroutine(fragment: IMFragment, msg: IMMessage) {
    try {
        ActionDialogFragment().showLoading(fragment.childFragmentManager) {
            deleteMessageRequestCoroutine(fragment, msg)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e)
    }
}
