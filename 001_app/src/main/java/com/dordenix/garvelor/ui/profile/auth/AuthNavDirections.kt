/*
 * Describes the ResourceIds.actionToStep3 navigation action, which carries two boolean flags and
 * an int; callers obtain it only through the companion factory.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class AuthNavDirections private constructor() {
    data class ActionToStep3(
        val isPreStep:Boolean,
        val isLimitSelect:Boolean,
        val authType:Int
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionToStep3
        /**
         * This is a getter, so each read builds a new Bundle, and the receiving screen must look
         * up these exact key strings.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isPreStep", isPreStep)
                putBoolean("isLimitSelect", isLimitSelect)
                putInt("authType", authType)
            }
    }

    companion object {
        @CheckResult
        fun actionToStep3(isPreStep:Boolean, isLimitSelect:Boolean, authType:Int): NavDirections {
            return ActionToStep3(isPreStep, isLimitSelect, authType)
        }
    }
}
