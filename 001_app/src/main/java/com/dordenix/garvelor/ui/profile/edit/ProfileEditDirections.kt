/*
 * Defines the navigation action to the pay error screen, which passes an optional error reason in
 * its argument bundle.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class ProfileEditDirections private constructor() {
    data class ActionPayError(

        val errorReason: String? = null
    ) : NavDirections {
        override val actionId: Int = ResourceIds.actionPayError

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null reason is still written under its key, so the bundle holds an errorReason
                // entry on every read, even with the default.
                result.putString("errorReason", this.errorReason)
                return result
            }


    }

    companion object ProfileEditDirectionsFactory {

        @CheckResult
        fun actionPayError(
            errorReason: String? = null
        ): NavDirections = ActionPayError(
            errorReason = errorReason
        )

    }
}
