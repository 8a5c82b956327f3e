package z4

import app.profile.edit.EditEventLogger

/** The editor's analytics events for the gender screen. */
object EventTracker {
    fun reportShow(item: String, source: String, isEdit: Boolean) = EditEventLogger.logEditInfo(item, source, isEdit)

    fun reportResult(item: String, source: String, success: Boolean) = EditEventLogger.logEditFinish(item, source, success)
}
