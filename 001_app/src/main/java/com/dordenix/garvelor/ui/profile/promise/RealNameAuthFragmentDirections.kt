package com.dordenix.garvelor.ui.profile.promise

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

/**
 * From the real-name screen to its edit step, by the same action the promise screen uses.
 */
class RealNameAuthFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun actionEditRealName(from: String): NavDirections =
      PromiseEditRealNameDirections.actionToEditRealName(from)
  }
}
