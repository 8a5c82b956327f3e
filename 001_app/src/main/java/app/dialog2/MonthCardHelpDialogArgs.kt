/*
 * Carries a single required flag for the month-card help dialog and rebuilds it from a Bundle. A
 * missing key is an error, not false.
 */
package app.dialog2

import android.os.Bundle

data class MonthCardHelpDialogArgs(
    val isNewSuperVip: Boolean
) : androidx.navigation.NavArgs {
    override fun toString(): String {
        return "MonthCardHelpDialogFragmentArgs(isNewSuperVip=" + isNewSuperVip + ")"
    }

    companion object Parser {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardHelpDialogArgs {
            bundle.classLoader = MonthCardHelpDialogArgs::class.java.classLoader
            val __isNewSuperVip: Boolean
            if (bundle.containsKey("isNewSuperVip")) {
                // The key is checked first because getBoolean returns false for an absent key,
                // which would hide a missing argument.
                __isNewSuperVip = bundle.getBoolean("isNewSuperVip")
            } else {
                throw IllegalArgumentException("Required argument \"isNewSuperVip\" is missing and does not have an android:defaultValue")
            }
            return MonthCardHelpDialogArgs(
                __isNewSuperVip
            )
        }
    }
}
