/*
 * Rebuilds the permission dialog's url argument from a navigation Bundle, and fails at once when
 * the url is absent or null.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of PermissionRequestDialog: the customer-service page its link opens. */
data class PermissionRequestDialogArgs(
    val url: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PermissionRequestDialogArgs {
            bundle.classLoader = PermissionRequestDialogArgs::class.java.classLoader
            // A key holding null and a missing key both throw, each with its own message, so the
            // dialog cannot receive a null url.
            val url = if (bundle.containsKey("url")) {
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return PermissionRequestDialogArgs(url)
        }
    }
}
