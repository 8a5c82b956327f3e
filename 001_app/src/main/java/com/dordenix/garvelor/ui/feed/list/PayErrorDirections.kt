/*
 * Builds the navigation action to the pay error destination, carrying an optional reason string.
 * The private constructor leaves the companion factory as the only way to create it.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

public class PayErrorDirections private constructor() {
  private data class ActionPayError(
    public val errorReason: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pay_error

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, and a null reason is still put, so the key is
        // present with a null value.
        result.putString("errorReason", this.errorReason)
        return result
      }
  }

  public companion object {
    /**
     * @param errorReason 支付错误原因
     */
    @CheckResult
    public fun actionPayError(errorReason: String? = null): NavDirections =
        ActionPayError(errorReason)
  }
}
