/*
 * Supplies argument-free navigation actions: toRegisterStep reuses the phone-step action id that
 * RegisterNavDirections.toPhoneStep also uses, while toNextStep has its own action id.
 */
package com.dordenix.garvelor.ui.register

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class RegisterStepDirections {
    companion object {
        @CheckResult
        fun toRegisterStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionPhoneStep)

        /** From the gender step to the next register step. */
        @CheckResult
        fun toNextStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToNext)
    }
}
