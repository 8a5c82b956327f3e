package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/**
 * Where the report-phone sheet goes: the report's result, for the child reported.
 */
class ReportPhoneDialogFragmentDirections private constructor() {
    private data class ToReportResult(val childId: Long) : NavDirections {
        override val actionId: Int = R.id.action_report_result

        override val arguments: Bundle
            get() = Bundle().apply { putLong("childId", childId) }
    }

    companion object {
        fun toReportResult(childId: Long): NavDirections = ToReportResult(childId)
    }
}
