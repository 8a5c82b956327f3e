/*
 * Carries the three string arguments of a confirm-style destination and rebuilds them from a
 * Bundle. fromBundle reads title, confirmText and cancelText in that order. It throws
 * IllegalArgumentException at the first one that is absent or stored as null, so a bundle missing
 * any of the three keys never produces an instance.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmBottomSheetDialogFragmentArgs(
    val title: String,
    val confirmText: String,
    val cancelText: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmBottomSheetDialogFragmentArgs {
            // The class loader is set before any read so that values in the bundle unparcel with
            // this app's classes.
            bundle.setClassLoader(ConfirmBottomSheetDialogFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __confirmText : String?
            if (bundle.containsKey("confirmText")) {
                __confirmText = bundle.getString("confirmText")
                if (__confirmText == null) {
                    throw IllegalArgumentException("Argument \"confirmText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmText\" is missing and does not have an android:defaultValue")
            }
            val __cancelText : String?
            if (bundle.containsKey("cancelText")) {
                __cancelText = bundle.getString("cancelText")
                if (__cancelText == null) {
                    throw IllegalArgumentException("Argument \"cancelText\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cancelText\" is missing and does not have an android:defaultValue")
            }
            // The positional order must match the constructor: title, confirmText, cancelText.
            return ConfirmBottomSheetDialogFragmentArgs(__title, __confirmText, __cancelText)
        }
    }
}
