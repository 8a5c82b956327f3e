/*
 * Reads a dialog's one required argument, childId, from a Bundle and throws
 * IllegalArgumentException when the key is absent.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportPhoneDialogFragmentArgs(
        val childId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportPhoneDialogFragmentArgs {
            // The class loader is set before reading, as in the other argument classes, even
            // though only a Long is read here.
            bundle.classLoader = ReportPhoneDialogFragmentArgs::class.java.classLoader
            val __childId : Long
            // containsKey is needed because getLong gives 0 for a missing key, which would look
            // like an id of 0.
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            return ReportPhoneDialogFragmentArgs(__childId)
        }
    }
}
