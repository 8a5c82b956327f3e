/*
 * Builds argument-free navigation directions for the two actions leaving this screen, and the
 * private constructor leaves the companion functions as the only entry point.
 */
package com.dordenix.garvelor.ui.register.age

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class AgeDirections private constructor() {
  companion object {
    @CheckResult
    public fun actionBackToStart(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBackToStart)

    @CheckResult
    public fun actionToNext(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToNext)
  }
}
