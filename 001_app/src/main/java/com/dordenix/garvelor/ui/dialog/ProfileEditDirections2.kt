/*
 * Builds the navigation request for the profile edit action. The companion factory returns an
 * ActionProfileEdit holding a required viewFrom and an optional actionName. These values are
 * written to a Bundle under the keys "viewFrom" and "actionName", and they also decide equality
 * and hashing.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

class ProfileEditDirections2 {

    class ActionProfileEdit(val viewFrom: String, val actionName: String?) : NavDirections {
        override val actionId: Int = R.id.action_profile_edit

        // A fresh bundle is built on every access
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("viewFrom", viewFrom)
                // A null actionName is still written, so the key exists in the bundle with a null
                // value.
                putString("actionName", actionName)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionProfileEdit) return false

            if (viewFrom != other.viewFrom) return false
            if (actionName != other.actionName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = viewFrom.hashCode()
            // This uses the usual 31-multiplier combination; a null actionName adds 0, so ("a",
            // null) hashes to "a".hashCode() * 31.
            result = result * 31 + (actionName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionProfileEdit(viewFrom=$viewFrom, actionName=$actionName)"
        }
    }

    companion object DirectionsFactory {
        /**
         * The returned directions do nothing until they are passed to a NavController, so ignoring
         * the result is flagged.
         */
        @CheckResult
        fun actionProfileEdit(
            viewFrom: String,
            actionName: String?
        ): NavDirections {
            return ActionProfileEdit(viewFrom, actionName)
        }
    }
}
