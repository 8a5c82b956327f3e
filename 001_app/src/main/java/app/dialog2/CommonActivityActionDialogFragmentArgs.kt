/*
 * Rebuilds a dialog's single navigation argument, a CommonActivityAlert, from a Bundle. fromBundle
 * throws IllegalArgumentException when the alert key is missing or holds null, so the caller gets
 * either a non-null alert or an exception.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.CommonActivityAlert
import java.io.Serializable

data class CommonActivityActionDialogFragmentArgs(
        val alert: CommonActivityAlert
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonActivityActionDialogFragmentArgs {
            // The class loader must be set before get so that the alert object can be unparcelled.
            bundle.classLoader = CommonActivityActionDialogFragmentArgs::class.java.classLoader
            val __alert : CommonActivityAlert?
            if (bundle.containsKey("alert")) {
                // The check runs on the declared class, so it passes or fails the same way for
                // every bundle. A stored value of another type fails at the cast instead.
                if (Parcelable::class.java.isAssignableFrom(CommonActivityAlert::class.java) ||
                      Serializable::class.java.isAssignableFrom(CommonActivityAlert::class.java)) {
                    __alert = bundle.get("alert") as CommonActivityAlert?
                } else {
                    throw UnsupportedOperationException(CommonActivityAlert::class.java.name +
                             " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__alert == null) {
                    throw IllegalArgumentException("Argument \"alert\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alert\" is missing and does not have an android:defaultValue")
            }
            return CommonActivityActionDialogFragmentArgs(__alert)
        }
    }
}
