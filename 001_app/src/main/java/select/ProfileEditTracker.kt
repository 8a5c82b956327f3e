package select

import app.profile.edit.EditEventLogger

/** The editor's analytics events for the height screen. */
object ProfileEditTracker {
    fun trackShow(item: String, source: String, isEdit: Boolean) = EditEventLogger.logEditInfo(item, source, isEdit)

    fun trackResult(item: String, source: String, success: Boolean) = EditEventLogger.logEditFinish(item, source, success)
}
