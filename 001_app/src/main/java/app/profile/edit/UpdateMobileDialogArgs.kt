/*
 * Holds the mobile and viewFrom navigation arguments for the update-mobile dialog and rebuilds
 * them from a Bundle, reading mobile first so its error is raised before any problem with viewFrom
 * is seen.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdateMobileDialogArgs(
    val mobile: String, val viewFrom:String
) : NavArgs {

    /**
     * Reports the fragment-args label rather than this class name, so logs show that label.
     */
    override fun toString(): String =
        "ProfileUpdateMobileDialogFragmentArgs(mobile=$mobile, viewFrom=$viewFrom)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateMobileDialogArgs {
            bundle.classLoader = UpdateMobileDialogArgs::class.java.classLoader
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case below.
                if (__mobile == null) {
                    throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            val __viewFrom : String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            return UpdateMobileDialogArgs(__mobile, __viewFrom)
        }

    }

}
