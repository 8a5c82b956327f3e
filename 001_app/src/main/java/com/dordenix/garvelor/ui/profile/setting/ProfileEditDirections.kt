/*
 * Builds the navigation action for the profile edit screen, packing viewFrom and the optional
 * actionName into the argument Bundle under keys of the same names.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class ProfileEditDirections {
  companion object {
    @CheckResult
    fun createAction(viewFrom: String, actionName: String? = null): NavDirections = ActionProfileEdit(viewFrom, actionName)
  }

  data class ActionProfileEdit(val viewFrom: String, val actionName: String?) : NavDirections {
    override val actionId: Int = ResourceIds.actionProfileEdit

    /**
     * A new Bundle is built on every read; a null actionName is stored as a null string entry.
     */
    override val arguments: Bundle
      get() {
          val result = Bundle()
          result.putString("viewFrom", this.viewFrom)
          result.putString("actionName", this.actionName)
          return result
      }
  }
}
