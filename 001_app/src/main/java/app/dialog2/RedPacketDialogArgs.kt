/*
 * Reads two image strings from a navigation Bundle, stored under the keys image_1 and image_2,
 * into the properties image1 and image2. Both keys must be present, and image_1 must also be
 * non-null, while image_2 may hold null.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class RedPacketDialogArgs(
    val image1: String,
    val image2: String?,
) : NavArgs {
    override fun toString(): String = "RedPacketDialogFragmentArgs(image1=$image1, image2=$image2)"

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedPacketDialogArgs {
            bundle.classLoader = RedPacketDialogArgs::class.java.classLoader
            val __image1: String?
            if (bundle.containsKey("image_1")) {
                __image1 = bundle.getString("image_1")
                if (__image1 == null) {
                    throw IllegalArgumentException("Argument \"image_1\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image_1\" is missing and does not have an android:defaultValue")
            }
            val __image2: String?
            if (bundle.containsKey("image_2")) {
                __image2 = bundle.getString("image_2")
            } else {
                throw IllegalArgumentException("Required argument \"image_2\" is missing and does not have an android:defaultValue")
            }
            return RedPacketDialogArgs(__image1, __image2)
        }
    }
}
