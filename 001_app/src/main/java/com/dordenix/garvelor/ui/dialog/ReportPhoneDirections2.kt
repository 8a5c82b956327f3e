/*
 * Builds the navigation action to the phone report screen, whose single argument is the child id,
 * stored as a long under childId.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class ReportPhoneDirections2 private constructor() {
  private data class ActionReportPhone(
    public val childId: Long,
  ) : NavDirections {
    /**
     * The action id comes from ResourceIds, and the bundle is rebuilt on every read of arguments.
     */
    public override val actionId: Int = ResourceIds.actionReportPhone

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
