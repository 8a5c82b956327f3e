package com.dordenix.garvelor.ui.register.city

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

/** The city step's directions (CityRegisterFragment): on to the next step (age), back to the gender step. */
class CityRegisterNavDirections private constructor() {
    object Actions {
        @CheckResult
        fun toNext(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionRegisterNext)

        @CheckResult
        fun toPrevious(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBack)
    }
}
