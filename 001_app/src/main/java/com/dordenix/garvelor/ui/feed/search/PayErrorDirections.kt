/*
 * Builds the navigation request for the pay error action, carrying an optional reason string in
 * its Bundle.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class PayErrorDirections private constructor() {
  companion object {
    @CheckResult
    fun actionPayError(errorReason: String? = null): NavDirections =
        ActionPayError(
        errorReason
    )
  }

  data class ActionPayError(
    val errorReason: String? = null
  ) : NavDirections {
    override val actionId: Int = ResourceIds.actionPayError

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null errorReason, which is the default, is still stored under its key as a null string
        // value.
        result.putString("errorReason", this.errorReason)
        return result
      }
  }
}
