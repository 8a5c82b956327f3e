/*
 * Delegates the real name direction to NavActions.factory, passing from unchanged.
 */
package com.dordenix.garvelor.ui.profile.promise

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.NavActions

class RealNameDirections private constructor() {
  companion object {
    @CheckResult
    fun toRealName(from: String): NavDirections {
      return NavActions.factory.toRealName(from)
    }
  }
}
