/*
 * Deletes a chat message while a loading dialog is shown, passing the actual work to
 * deleteMessageRequestCoroutine.
 */
package com.dordenix.garvelor.ui.contact.im

import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
import im.message.IMMessage

internal suspend fun deleteMessageCoroutine(fragment: IMFragment, msg: IMMessage) {
    try {
        ActionDialogFragment().showLoading(fragment.childFragmentManager) {
            deleteMessageRequestCoroutine(fragment, msg)
        }
    } catch (e: Exception) {
        // Errors from the dialog or the delete request are reported and not rethrown.
        ErrorReporter.report(e)
    }
}
