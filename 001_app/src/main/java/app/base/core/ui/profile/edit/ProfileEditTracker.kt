package app.base.core.ui.profile.edit

import app.profile.edit.EditEventLogger

/** The editor's analytics event for the diploma screen's result. */
object ProfileEditTracker {
    fun reportResult(item: String, source: String = "", success: Boolean) = EditEventLogger.logEditFinish(item, source, success)

    fun reportSaved(item: String) = reportResult(item, success = true)
}
