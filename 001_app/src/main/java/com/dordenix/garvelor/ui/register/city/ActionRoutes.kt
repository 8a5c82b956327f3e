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

  /** The city step's two ways out: on to the next step (age), back to the province list. */
  public object OneStepOptionListener {
    @CheckResult
    public fun selectJob(): NavDirections = actionToNextStep()

    @CheckResult
    public fun selectCity(): NavDirections = actionToAlternateStep()
  }
}
