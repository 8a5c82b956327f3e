/*
 * Rebuilds the mobile edit screen's navigation arguments from a Bundle and gives them value
 * equality over both fields. "viewFrom" must be present and non-null, or fromBundle throws
 * IllegalArgumentException. "isForbid" is optional.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

class ProfileEditMobileFragmentArgs(
    val viewFrom: String,
    val isForbid: Boolean,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ProfileEditMobileFragmentArgs

        if (viewFrom != other.viewFrom) return false
        if (isForbid != other.isForbid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewFrom.hashCode()
        // For example, viewFrom hash h and isForbid false (Boolean hash 1237) give 31*h+1237.
        result = 31 * result + isForbid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileEditMobileFragmentArgs(viewFrom=$viewFrom, isForbid=$isForbid)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditMobileFragmentArgs {
            bundle.setClassLoader(ProfileEditMobileFragmentArgs::class.java.classLoader)
            val __viewFrom : String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                // A key that is present but mapped to null passes containsKey, so this separate
                // null check is what rejects it.
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __isForbid : Boolean
            // Unlike the other screens' keys, this one matches the property name "isForbid"
            // exactly.
            if (bundle.containsKey("isForbid")) {
                __isForbid = bundle.getBoolean("isForbid")
            } else {
                // When the key is absent, the flag defaults to false, so the screen opens as not
                // forbidden.
                __isForbid = false
            }
            return ProfileEditMobileFragmentArgs(__viewFrom, __isForbid)
        }
    }
}
