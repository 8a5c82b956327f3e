/*
 * Navigation arguments for the register step controller, rebuilt from a Bundle: viewFrom is
 * required and must not be null, while wxToken is optional and defaults to null.
 */
package app.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterStepControllerFragmentArgs(
        val viewFrom: kotlin.String,
        val wxToken: kotlin.String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterStepControllerFragmentArgs {
            // The class loader is set before any value is read, so values are unparceled with this
            // class's loader.
            bundle.classLoader = RegisterStepControllerFragmentArgs::class.java.classLoader
            val __viewFrom : kotlin.String?
            if (bundle.containsKey("viewFrom")) {
                __viewFrom = bundle.getString("viewFrom")
                if (__viewFrom == null) {
                    throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
            }
            val __wxToken : kotlin.String?
            if (bundle.containsKey("wxToken")) {
                __wxToken = bundle.getString("wxToken")
            } else {
                __wxToken = null
            }
            return RegisterStepControllerFragmentArgs(viewFrom = __viewFrom, wxToken = __wxToken)
        }
    }
}
