/*
 * Builds the navigation action for the profile edit screen. The companion factory wraps both
 * arguments in a private data class, and that class builds a fresh arguments Bundle on each read,
 * so callers only ever hold a NavDirections.
 */
package com.dordenix.garvelor.ui.profile.promise

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.ResourceIds

class ProfileEditDirections private constructor() {

    private data class ActionProfileEdit(val viewFrom: String, val actionName: String?=null) :
        NavDirections {
        override val actionId: Int = ResourceIds.actionProfileEdit

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putString("viewFrom", this@ActionProfileEdit.viewFrom)
                    // A null actionName is still stored under its key, so the destination finds
                    // the key present with a null value.
                    putString("actionName", this@ActionProfileEdit.actionName)
                }
            }
    }

    companion object Companion {
        @CheckResult
        fun actionProfileEdit(viewFrom: String, actionName: String?=null): NavDirections =
            ActionProfileEdit(viewFrom, actionName)
    }
}
