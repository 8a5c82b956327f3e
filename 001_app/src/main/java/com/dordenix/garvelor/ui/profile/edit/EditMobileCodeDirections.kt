/*
 * Builds the navigation request for the mobile-code edit screen, packing the number, the origin
 * screen and the forbid flag into the argument bundle that the destination receives.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class EditMobileCodeDirections private constructor() {
  private data class ActionEditMobileCode(
    public val mobile: String,
    public val viewFrom: String,
    public val isForbid: Boolean
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionEditMobileCode

    /**
     * Builds a new Bundle on every read; the factory's `forbid` parameter is stored under the key
     * "isForbid".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("mobile", this.mobile)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isForbid", this.isForbid)
        return result
      }
  }

  public companion object EditMobileCodeCompanion {
    @CheckResult
    public fun editMobileCode(
      mobile: String,
      viewFrom: String,
      forbid: Boolean,
    ): NavDirections = ActionEditMobileCode(mobile, viewFrom, forbid)
  }
}
