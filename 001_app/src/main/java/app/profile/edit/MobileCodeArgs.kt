/*
 * Holds the three navigation arguments for the mobile-code screen and rebuilds them from a Bundle.
 * fromBundle reads mobile, viewFrom and isForbid in that order and throws IllegalArgumentException
 * at the first key that is missing, or, for the two strings, present but null, so a built instance
 * always carries all three values.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class MobileCodeArgs(
    val mobile: String,
    val viewFrom: String,
    val isForbid: Boolean
) : NavArgs {

    override fun toString(): String =
        "ProfileEditMobileCodeFragmentArgs(mobile=$mobile, viewFrom=$viewFrom, isForbid=$isForbid)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileCodeArgs {
            // The class loader is set before any key is read, so the Bundle uses this class's
            // loader when it unparcels its values.
            bundle.classLoader = MobileCodeArgs::class.java.classLoader
            val __mobile : String?
            if (bundle.containsKey("mobile")) {
                __mobile = bundle.getString("mobile")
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
            val __isForbid : Boolean
            if (bundle.containsKey("isForbid")) {
                // Only presence is checked because getBoolean returns false, never null, for an
                // absent key; without the containsKey test a missing flag would pass silently as
                // false.
                __isForbid = bundle.getBoolean("isForbid")
            } else {
                throw IllegalArgumentException("Required argument \"isForbid\" is missing and does not have an android:defaultValue")
            }
            return MobileCodeArgs(__mobile, __viewFrom, __isForbid)
        }

    }

}
