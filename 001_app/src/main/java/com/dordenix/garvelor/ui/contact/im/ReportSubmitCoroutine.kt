/*
 * Submits a report on a message: it logs an analytics event, runs AlertActionLambda behind a
 * loading dialog, and then opens a tip screen that confirms the report.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.navigation.fragment.findNavController
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.error.ErrorReporter
import im.message.IMMessage
import app.res.NavActions
import analytics.EventTracker

internal suspend fun reportSubmitCoroutine(
    fragment: IMFragment,
    msg: IMMessage,
) = try {
    // The event is logged before the request, so it is recorded even when the report later fails.
    EventTracker.track("imReport", "resultString" to "toReport")
    val progress = ActionDialogFragment()
    progress.showLoading(fragment.childFragmentManager) {
        AlertActionLambda(fragment, msg).invoke()
    }
    // This runs only if the loading block finished without throwing; a failure skips the tip and
    // goes to ErrorReporter.
    fragment.findNavController().navigate(
        NavActions.commonTip("", "举报成功！我们会认真审核，若情况属实我们会进行处理")
    )
} catch (e: Exception) {
    ErrorReporter.report(e)
}
