/*
 * Rebuilds the summary edit screen's navigation arguments from a Bundle and gives them value
 * equality. Both entries are mandatory: fromBundle throws IllegalArgumentException if "viewFrom"
 * is missing or null, or if "is_auto" is missing.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

class ProfileEditSummaryFragmentArgs(
    val viewFrom: String,
    val isAuto: Boolean,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ProfileEditSummaryFragmentArgs

        if (viewFrom != other.viewFrom) return false
        if (isAuto != other.isAuto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewFrom.hashCode()
        result = 31 * result + isAuto.hashCode()
        // For example, viewFrom hash h and isAuto true give 31*h+1231.
        return result
    }

    override fun toString(): String {
        return "ProfileEditSummaryFragmentArgs(viewFrom=$viewFrom, isAuto=$isAuto)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditSummaryFragmentArgs {
            bundle.setClassLoader(ProfileEditSummaryFragmentArgs::class.java.classLoader)
            val __viewFrom : String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                // A key that maps to null still passes containsKey, so null must be rejected
                // explicitly here.
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __isAuto : Boolean
            // The key is "is_auto" rather than the property name isAuto.
            if (bundle.containsKey("is_auto")) {
                __isAuto = bundle.getBoolean("is_auto")
            } else {
                // There is no default, so an absent "is_auto" aborts construction.
                throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            }
            return ProfileEditSummaryFragmentArgs(__viewFrom, __isAuto)
        }
    }
}
