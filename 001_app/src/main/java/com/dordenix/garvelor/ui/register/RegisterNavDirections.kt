/*
 * Builds argument-free navigation actions for the registration steps. Each one wraps a single
 * resource action id in an ActionOnlyNavDirections, whose argument bundle is empty.
 */
package com.dordenix.garvelor.ui.register

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class RegisterNavDirections {
    companion object {
        /**
         * The returned directions only describe a move: nothing happens until they are passed to a
         * NavController, which is why an ignored result is flagged.
         */
        @CheckResult
        fun toNameStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionNameStep)

        @CheckResult
        fun toCompleteStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionCompleteStep)

        @CheckResult
        fun toPhoneStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionPhoneStep)

        @CheckResult
        fun toAvatarStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionAvatarStep)

        @CheckResult
        fun toIdStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionIdStep)

        @CheckResult
        fun toIdCardStep(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionIdCardStep)
    }
}
