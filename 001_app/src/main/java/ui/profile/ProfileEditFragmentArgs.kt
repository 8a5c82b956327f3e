/*
 * Rebuilds the profile-edit screen's navigation arguments from a Bundle, with viewFrom required
 * and non-null and actionName optional.
 */
package ui.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileEditFragmentArgs(
    val viewFrom: String,
    val actionName: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditFragmentArgs {
            // Set before any read so values in the bundle load with this class's class loader.
            bundle.setClassLoader(ProfileEditFragmentArgs::class.java.classLoader)
            // A missing viewFrom key fails here; a key that is present but holds null fails on the
            // next check.
            if (!bundle.containsKey("viewFrom")) {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val viewFrom = bundle.getString("viewFrom")
                ?: throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
            val actionName = if (bundle.containsKey("actionName")) bundle.getString("actionName") else null
            return ProfileEditFragmentArgs(viewFrom, actionName)
        }
    }
}
