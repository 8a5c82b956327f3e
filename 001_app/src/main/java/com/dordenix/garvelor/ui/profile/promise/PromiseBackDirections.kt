/*
 * Creates NavDirections for two back actions, one with no arguments and one that passes a "from"
 * string. The private constructor leaves the companion functions as the only way to get them.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

class PromiseBackDirections private constructor() {
  private data class ActionBackRealName(
    val from: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionBackRealName

    override val arguments: Bundle
      get() {
        // Each read of arguments builds a new Bundle from the stored from value.
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    @CheckResult
    fun actionBack(): NavDirections = ActionOnlyNavDirections(R.id.action_back)

    @CheckResult
    fun actionBackRealName(from: String): NavDirections = ActionBackRealName(from)
  }
}
