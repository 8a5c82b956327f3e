/*
 * Supplies the navigation actions for the one-step config dialog. Each action wraps a ResourceIds
 * action id in ActionOnlyNavDirections and carries no arguments.
 */
package com.dordenix.garvelor.ui.profile.options.onestep

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import app.res.ResourceIds

class OneStepConfigDialogDirections private constructor() {
    companion object {
        @CheckResult
        fun actionOpenOneStepConfig(): NavDirections = ActionOnlyNavDirections(ResourceIds.oneStepConfigAction)

        /** Leaves the dialog (pops it off the back stack). */
        @CheckResult
        fun actionBack(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionBack)
    }
}
