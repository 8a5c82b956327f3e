/*
 * Handles a file picker result: if the user confirmed and at least one URI came back, the files
 * are uploaded behind a loading dialog; otherwise it returns without doing anything.
 */
package com.dordenix.garvelor.ui.contact.im

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
import app.net.UriUtils as UriParser

internal suspend fun fileChooserResultCoroutine(result: ActivityResult, fragment: IMFragment) {
    try {
        val resultCode = result.resultCode
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        // A null or empty URI array ends the flow here, with no dialog shown.
        val uris = UriParser.extractUris(data).takeIf { it?.isNotEmpty() == true }
            ?: return
        ActionDialogFragment().showLoading(fragment.childFragmentManager) {
            uploadFilesCoroutine(fragment, uris)
        }
    } catch (e: Exception) {
        // Parsing and upload failures are reported, not rethrown.
        ErrorReporter.report(e)
    }
}
