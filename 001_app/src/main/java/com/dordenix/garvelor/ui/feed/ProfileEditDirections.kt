/*
 * Defines the single navigation request for the profile edit action. It carries a viewFrom string
 * and an optional actionName in its Bundle, and profileEdit is the factory callers use.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

import com.dordenix.garvelor.R

public class ProfileEditDirections private constructor() {
  public data class ActionProfileEdit(
    public val viewFrom: String,
    public val actionName: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profile_edit

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        // A null actionName is stored as a null value under its key rather than omitted.
        result.putString("actionName", this.actionName)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun profileEdit(viewFrom: String, actionName: String? = null): NavDirections =
        ActionProfileEdit(viewFrom, actionName)
  }
}
