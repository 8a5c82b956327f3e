/*
 * Holds the one required string argument, viewFrom, for a navigation destination and rebuilds it
 * from a Bundle. Reading a Bundle throws IllegalArgumentException when the key is absent or maps
 * to null.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class GuideDialogArgs(
    val viewFrom: String
) : NavArgs {
    override fun toString(): String = "UploadChildPhotoGuideDialogFragmentArgs(viewFrom=$viewFrom)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuideDialogArgs {
            // Sets the class loader before any read, so the Bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = GuideDialogArgs::class.java.classLoader
            val __viewFrom: String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            return GuideDialogArgs(__viewFrom)
        }
    }
}
