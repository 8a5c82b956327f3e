/*
 * Holds the arguments of the mobile-entry screen and converts them to and from a Bundle. toBundle
 * writes all four keys. fromBundle reads each key only if it is present and otherwise falls back
 * to the same defaults as the constructor, so a round trip keeps the values.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginMobileFragmentArgs(
    val session: String? = null,
    val viewFrom: String = "",
    val isFromLogin: Boolean = false,
    val registerToken: String? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("session", this.session)
        result.putString("viewFrom", this.viewFrom)
        result.putBoolean("isFromLogin", this.isFromLogin)
        result.putString("registerToken", this.registerToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginMobileFragmentArgs {
            // Lets the Bundle resolve classes with this class's loader when it unparcels its
            // contents.
            bundle.classLoader = LoginMobileFragmentArgs::class.java.classLoader
            val __session : String?
            if (bundle.containsKey("session")) {
                // A present key holding null yields null, the same as a missing key.
                __session = bundle.getString("session")
            } else {
                __session = null
            }
            val __viewFrom : String
            if (bundle.containsKey("viewFrom")) {
                // viewFrom is non-null, so a key that is present but null is rejected, while a
                // missing key falls back to the empty string.
                __viewFrom = bundle.getString("viewFrom") ?: throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
            } else {
                __viewFrom = ""
            }
            val __isFromLogin : Boolean
            if (bundle.containsKey("isFromLogin")) {
                // isFromLogin is false both when the key is missing and when it was stored as
                // false.
                __isFromLogin = bundle.getBoolean("isFromLogin")
            } else {
                __isFromLogin = false
            }
            val __registerToken : String?
            if (bundle.containsKey("registerToken")) {
                // A null token makes the screen behave as a plain login or signup rather than a
                // bind.
                __registerToken = bundle.getString("registerToken")
            } else {
                __registerToken = null
            }
            return LoginMobileFragmentArgs(
                    __session,
                    __viewFrom,
                    __isFromLogin,
                    __registerToken
            )
        }
    }
}
