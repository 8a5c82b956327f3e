/*
 * Supplies NavDirections for two actions: the promise screen, which receives a child id and a
 * "from" string, and the real name screen, which receives only "from". Both are built through the
 * companion functions.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

class PromiseNavDirections private constructor() {
  private data class ActionPromise(
    val childId: Long,
    val from: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_promise

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // childId is stored with putLong, so it is read back as a Long under the key "childId".
        result.putLong("childId", this.childId)
        result.putString("from", this.from)
        return result
      }
  }

  private data class ActionRealName(
    val from: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_realName

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("from", this.from)
        return result
      }
  }

  companion object {
    @CheckResult
    fun actionPromise(childId: Long, from: String): NavDirections =
        ActionPromise(childId, from)

    @CheckResult
    fun actionRealName(from: String): NavDirections = ActionRealName(from)
  }
}
