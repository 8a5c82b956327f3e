/*
 * Builds argument-free NavDirections for leaving the diploma step, each wrapping an action id from
 * ResourceIds; @CheckResult flags callers that drop the result instead of navigating with it.
 */
package com.dordenix.garvelor.ui.register.single

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class DiplomaNavActions {

    companion object {
        @CheckResult
        fun toNextDirections(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.actionDiplomaNext)
        }

        @CheckResult
        fun toDoneDirections(): NavDirections {
            return ActionOnlyNavDirections(ResourceIds.actionDiplomaDone)
        }
    }
}
