/*
 * Builds the navigation actions that leave the auth screen. Each nested data class pairs a fixed
 * action id with the arguments it packs into a Bundle. Callers get these actions from the
 * companion factories, typed as plain NavDirections, and hand them to a NavController.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import app.res.ResourceIds

@StabilityInferred(parameters = 1)
class AuthFragmentDirections private constructor() {
    data class ActionToStep2(
        val identityType: Int
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionToStep2

        /**
         * The Bundle keys must match the argument names the destination reads back.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("identityType", this.identityType)
            return result
        }
    }

    data class ActionEditMobile(
        val viewFrom: String,
        val isForbid: Boolean
    ) : NavDirections {
        override val actionId: Int get() = ResourceIds.actionEditMobile

        /**
         * A new Bundle is built on every read, so changing the returned Bundle does not change
         * this action.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("viewFrom", this.viewFrom)
            result.putBoolean("isForbid", this.isForbid)
            return result
        }
    }

    companion object {
        @CheckResult
        public fun actionToStep2(identityType: Int): NavDirections =
                ActionToStep2(identityType)

        @CheckResult
        public fun actionEditMobile(viewFrom: String, isForbid: Boolean): NavDirections =
                ActionEditMobile(viewFrom, isForbid)
    }
}
