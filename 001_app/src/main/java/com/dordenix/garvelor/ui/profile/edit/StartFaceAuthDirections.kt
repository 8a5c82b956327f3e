/*
 * Builds navigation requests for face authentication. One is an argument-free action, and the
 * other is a separate action that carries the origin screen.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class StartFaceAuthDirections private constructor() {
  private data class ActionStartFaceAuth(
    public val viewFrom: String
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionStartFaceAuth

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("viewFrom", this.viewFrom)
        return result
      }
  }

  public companion object StartFaceAuthCompanion {
    /**
     * Uses its own action id with no arguments, not the "viewFrom" action.
     */
    @CheckResult
    public fun startFaceAuth(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.actionStartFaceAuthNoArgs)

    @CheckResult
    public fun startFaceAuthFrom(viewFrom: String): NavDirections = ActionStartFaceAuth(viewFrom)
  }
}
