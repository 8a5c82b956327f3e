/*
 * Builds a navigation request that carries a required viewFrom string and an optional actionName,
 * both written into the arguments Bundle as strings. The companion's profileEdit factory only
 * wraps the constructor. The equals, hashCode and toString methods cover the same two properties,
 * so they must be changed together.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import app.res.ResourceIds

@StabilityInferred(parameters = 1)
public class ProfileEditDirections() {
    public class ProfileEditAction(
        public val viewFrom: String,
        public val actionName: String?,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.action_profile_edit

        /**
         * A null actionName still creates the actionName key, mapped to null.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("viewFrom", this.viewFrom)
                result.putString("actionName", this.actionName)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is com.dordenix.garvelor.ui.dialog.ProfileEditDirections.ProfileEditAction) return false

            if (this.viewFrom != other.viewFrom) return false
            if (this.actionName != other.actionName) return false
            return true
        }

        /**
         * A null actionName adds 0, so the result is 31 times viewFrom's hash: viewFrom "a" hashes
         * to 97, giving 3007.
         */
        public override fun hashCode(): Int {
            var result = viewFrom.hashCode()
            result = 31 * result + (actionName?.hashCode() ?: 0)
            return result
        }

        public override fun toString(): String =
                "ActionProfileEdit(viewFrom=$viewFrom, actionName=$actionName)"
    }

    public companion object ProfileEditFactory {
        @CheckResult
        public fun profileEdit(
            viewFrom: String,
            actionName: String?,
        ): NavDirections =
                com.dordenix.garvelor.ui.dialog.ProfileEditDirections.ProfileEditAction(viewFrom,
                actionName)
    }
}
