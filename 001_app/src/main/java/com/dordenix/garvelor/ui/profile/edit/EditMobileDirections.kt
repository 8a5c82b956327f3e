/*
 * Builds the navigation request for the mobile edit screen, passing the origin screen and a forbid
 * flag as destination arguments under the keys "viewFrom" and "isForbid".
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class EditMobileDirections private constructor() {
  private data class ActionEditMobile(
    public val viewFrom: String,
    public val isForbid: Boolean
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditMobile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isForbid", this.isForbid)
        return result
      }
  }

  public companion object EditMobileCompanion {
    /**
     * Callers that omit `forbid` send false in the bundle.
     */
    @CheckResult
    public fun editMobile(viewFrom: String, forbid: Boolean = false): NavDirections =
        ActionEditMobile(viewFrom, forbid)
  }
}
