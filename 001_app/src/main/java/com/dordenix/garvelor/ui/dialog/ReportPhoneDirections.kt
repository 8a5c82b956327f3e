/*
 * Builds the navigation request for the report-phone action, carrying one child id as a Long
 * argument under the key "childId".
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class ReportPhoneDirections private constructor() {
  public data class ActionReportPhone(
    public val childId: Long
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.action_report_phone

    /**
     * A new Bundle is built on every read, and the destination must read the same "childId" key to
     * get the id back.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("childId", this.childId)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionReportPhone(childId: Long): NavDirections = ActionReportPhone(childId)
  }
}
