/*
 * Sends profile-editing analytics events through SensorsAnalytics.track, each as an event name
 * with a map of properties built from the arguments.
 */
package app.profile.edit

import app.data.repository.SensorsAnalytics

object EditEventLogger {
    fun logEditInfo(editType: String, viewFromString: String, isEdit: Boolean, isAutoTrigger: Boolean = false) {
        // The editType argument goes under "editItem", while the "editType" key holds "edit" or
        // "write" taken from isEdit.
        SensorsAnalytics.track("editInfo", mapOf("editItem" to editType, "viewFromString" to viewFromString, "editType" to if (isEdit) "edit" else "write", "isAutoTrigger" to isAutoTrigger))
    }

    fun logEditFinish(editType: String, viewFromString: String, isFinished: Boolean = true) {
        SensorsAnalytics.track("editFinish", mapOf("editItem" to editType, "viewFromString" to viewFromString, "editFinishStatus" to isFinished))
    }

    fun logRemoveInfo(editType: String, isConfirmed: Boolean) {
        SensorsAnalytics.track("removeInfo", mapOf("removeItem" to editType, "resultString" to if (isConfirmed) "confirm" else "close"))
    }
}
