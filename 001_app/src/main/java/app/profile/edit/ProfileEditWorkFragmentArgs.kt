/*
 * Typed navigation arguments rebuilt from a Bundle. Both values are required, and a missing or
 * null one fails with IllegalArgumentException.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileEditWorkFragmentArgs(val viewFrom: String, val isAuto: Boolean) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditWorkFragmentArgs {
            // The class loader is set before any read so unparcelling resolves this app's classes.
            bundle.classLoader = ProfileEditWorkFragmentArgs::class.java.classLoader
            val isAuto: Boolean
            val viewFrom: String
            if (bundle.containsKey("viewFrom")) {
                viewFrom = bundle.getString("viewFrom")
                    ?: throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }

            // The Bundle key is is_auto, not the property name. Because viewFrom is checked first,
            // a bundle missing both keys reports viewFrom.
            if (bundle.containsKey("is_auto")) {
                isAuto = bundle.getBoolean("is_auto")
            } else {
                throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            }

            return ProfileEditWorkFragmentArgs(viewFrom, isAuto)
        }
    }
}
