/*
 * Holds the viewFrom and is_auto navigation arguments for the school screen and rebuilds them from
 * a Bundle, throwing IllegalArgumentException when either key is absent or viewFrom is null.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

data class SchoolArgs(
    val viewFrom:String,
    val `is_auto`:Boolean
) : NavArgs {
    /**
     * Exposes the backtick-quoted is_auto constructor property under a camel-case name; both read
     * the same stored value.
     */
    val isAuto: Boolean get() = `is_auto`

    override fun toString(): String =
        "ProfileEditSchoolFragmentArgs(viewFrom=$viewFrom, isAuto=$is_auto)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SchoolArgs {
            bundle.classLoader = SchoolArgs::class.java.classLoader
            val __viewFrom : String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __is_auto : Boolean
            // Only presence is checked here, because getBoolean returns false rather than null for
            // a missing key.
            if (bundle.containsKey("is_auto")) {
                __is_auto = bundle.getBoolean("is_auto")
            } else {
                throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            }
            return SchoolArgs(__viewFrom, __is_auto)
        }

    }

}
