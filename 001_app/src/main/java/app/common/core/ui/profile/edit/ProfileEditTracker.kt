package app.common.core.ui.profile.edit

import app.profile.edit.EditEventLogger

/** The editor's analytics event for the income and house screens' result. */
object ProfileEditTracker {
    fun trackEdit(item: String, success: Boolean) = EditEventLogger.logEditFinish(item, "", success)
}
