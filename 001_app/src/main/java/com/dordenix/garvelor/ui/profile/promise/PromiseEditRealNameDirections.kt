/*
 * Wraps the edit real name action and its "from" string into NavDirections, handed out only
 * through the companion function.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

class PromiseEditRealNameDirections private constructor() {
  private data class ActionToEditRealName(
    val from: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_toEditRealName

    override val arguments: Bundle
      get() {
        // Recomputed on every read, with from stored under the key "from".
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    @CheckResult
    fun actionToEditRealName(from: String): NavDirections = ActionToEditRealName(from)
  }
}
