/*
 * Reads the required childId argument of the success dialog from a Bundle and throws
 * IllegalArgumentException when the key is absent.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportPhoneSuccessDialogFragmentArgs(
        val childId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportPhoneSuccessDialogFragmentArgs {
            // The class loader is set before reading, even though only a primitive Long is read.
            bundle.classLoader = ReportPhoneSuccessDialogFragmentArgs::class.java.classLoader
            val __childId : Long
            // Without this check a missing key would silently give 0 from getLong, and 0 could
            // pass for a real id.
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            return ReportPhoneSuccessDialogFragmentArgs(__childId)
        }
    }
}
