/*
 * Rebuilds the city dialog's three navigation arguments from a Bundle and gives them value
 * equality. fromBundle requires a non-null "viewFrom" and an "is_auto" entry, and lets "city_type"
 * fall back to 0. equals, hashCode and toString all cover the same three fields.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

class ProfileEditCityDialogArgs(
    val viewFrom: String,
    val isAuto: Boolean,
    val cityType: Int,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ProfileEditCityDialogArgs

        if (viewFrom != other.viewFrom) return false
        if (isAuto != other.isAuto) return false
        if (cityType != other.cityType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewFrom.hashCode()
        result = 31 * result + isAuto.hashCode()
        // cityType is already an Int, so it is added directly. For example, hash h for viewFrom,
        // isAuto true (Boolean hash 1231) and cityType 2 give 31*(31*h+1231)+2.
        result = 31 * result + cityType
        return result
    }

    override fun toString(): String {
        return "ProfileEditCityDialogArgs(viewFrom=$viewFrom, isAuto=$isAuto, cityType=$cityType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditCityDialogArgs {
            // The class loader is set before any read so that unparcelling the bundle can resolve
            // this app's classes.
            bundle.setClassLoader(ProfileEditCityDialogArgs::class.java.classLoader)
            val __viewFrom : String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                // getString returns null when the key is mapped to null, so containsKey alone
                // cannot guarantee a non-null String.
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __isAuto : Boolean
            // The bundle key is "is_auto", not the property name, so callers must put the value
            // under that key or this method throws.
            if (bundle.containsKey("is_auto")) {
                __isAuto = bundle.getBoolean("is_auto")
            } else {
                throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            }
            val __cityType : Int
            if (bundle.containsKey("city_type")) {
                __cityType = bundle.getInt("city_type")
            } else {
                // A missing "city_type" is not an error and yields 0. A present key is read as an
                // Int.
                __cityType = 0
            }
            return ProfileEditCityDialogArgs(__viewFrom, __isAuto, __cityType)
        }
    }
}
