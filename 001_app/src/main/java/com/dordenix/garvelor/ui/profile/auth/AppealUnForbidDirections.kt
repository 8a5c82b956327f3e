/*
 * Builds the navigation action to step three, carrying two flags and an auth type as Bundle
 * arguments; the caller gets it only through the companion factory.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class AppealUnForbidDirections private constructor() {
  private data class ActionToStep3(
    val isPreStep: Boolean,
    val isLimitSelect: Boolean,
    val authType: Int
  ) : NavDirections {
    override val actionId: Int
      get() = ResourceIds.actionToStep3

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, keyed by the literal parameter names, so the
        // receiving screen must read these same keys.
        val result = Bundle()
        result.putBoolean("isPreStep", this.isPreStep)
        result.putBoolean("isLimitSelect", this.isLimitSelect)
        result.putInt("authType", this.authType)
        return result
      }
  }

  companion object {
    /**
     * The returned directions do nothing until handed to navigation, so lint flags an ignored
     * result.
     */
    @CheckResult
    fun actionToStep3(
      isPreStep: Boolean,
      isLimitSelect: Boolean,
      authType: Int
    ): NavDirections = ActionToStep3(isPreStep, isLimitSelect, authType)
  }
}
