/*
 * Navigation arguments for a dialog, rebuilt from a Bundle by fromBundle. Equality and hashing
 * cover all three fields, so two argument sets with the same values compare equal.
 */
package app.ui.option

import android.os.Bundle
import androidx.navigation.NavArgs

class RequireOptionsDialogArgs(
    val optionType: String,
    val viewFrom: String,
    val isAuto: Boolean
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequireOptionsDialogArgs) return false
        if (optionType != other.optionType) return false
        if (viewFrom != other.viewFrom) return false
        if (isAuto != other.isAuto) return false
        return true
    }

    override fun hashCode(): Int {
        var result = optionType.hashCode()
        // Combines the fields in order with the usual multiplier of 31. It uses the same three
        // fields as equals, so equal objects always get equal hashes.
        result = 31 * result + viewFrom.hashCode()
        result = 31 * result + isAuto.hashCode()
        return result
    }

    override fun toString(): String {
        return "RequireOptionsDialogArgs(optionType=$optionType, viewFrom=$viewFrom, isAuto=$isAuto)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequireOptionsDialogArgs {
            // Set before any read so that values stored in the bundle are unparcelled with this
            // class's loader.
            bundle.classLoader = RequireOptionsDialogArgs::class.java.classLoader
            val __optionType: String?
            if (bundle.containsKey("optionType")) {
                __optionType = bundle.getString("optionType")
                if (__optionType == null) throw IllegalArgumentException("Argument \"optionType\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"optionType\" is missing and does not have an android:defaultValue")
            val __viewFrom: String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            // The Boolean is read from the key is_auto, not isAuto, so a bundle built with the
            // property name fails here.
            val __isAuto = if (bundle.containsKey("is_auto")) {
                bundle.getBoolean("is_auto")
            } else throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
            return RequireOptionsDialogArgs(optionType = __optionType, viewFrom = __viewFrom, isAuto = __isAuto)
        }
    }
}
