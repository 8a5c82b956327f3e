package com.dordenix.garvelor.ui.register.city

import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.res.ResourceIds

@StabilityInferred(parameters = 1)
public class ActionRoutes {
  public companion object {
    @CheckResult
    public fun actionToNextStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionRegisterNext)

    @CheckResult
    public fun actionToAlternateStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionRegisterAlternate)
  }
}
