/*
 * Wraps the tip-to-visit navigation action, carrying one form string as its argument.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class TipToVisitDirections private constructor() {
  data class ActionTipToVisit(
    public val form: String,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.actionTipToVisit

    /**
     * Each read builds a fresh Bundle with form under the key "form".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("form", this@ActionTipToVisit.form)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionTipToVisit(form: String): NavDirections = ActionTipToVisit(form)
  }
}
