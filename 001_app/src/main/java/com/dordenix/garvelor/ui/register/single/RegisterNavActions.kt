/*
 * Builds argument-free NavDirections for the register step, each wrapping an action id from
 * ResourceIds; callers must hand the result to a NavController, as @CheckResult flags ignored
 * returns.
 */
package com.dordenix.garvelor.ui.register.single

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class RegisterNavActions {

    companion object {
        @CheckResult
        fun toNextDirections(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.actionRegisterNext)
        }

        /** Back from the income step to the diploma step. */
        @CheckResult
        fun backAction(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.actionBack)
        }
    }
}
