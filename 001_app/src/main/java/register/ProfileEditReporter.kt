package register

import app.profile.edit.EditEventLogger

/** The editor's analytics events for the age screen. */
object ProfileEditReporter {
    fun reportSuccess(item: String, from: String) = EditEventLogger.logEditFinish(item, from)

    fun reportFailure(item: String, from: String, success: Boolean) = EditEventLogger.logEditFinish(item, from, success)
}
