/*
 * Holds the arguments for the login code screen and rebuilds them from a Bundle. fromBundle
 * requires mobile, session and viewFrom to be present and non-null, and throws
 * IllegalArgumentException otherwise. When absent, type falls back to 0 and registerToken to null.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginCodeFragmentArgs(
  val mobile: String,
  val session: String,
  val viewFrom: String,
  val type: Int = 0,
  val registerToken: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginCodeFragmentArgs {
      // The class loader is set before any read, so values in the bundle unmarshal with the app's
      // loader.
      bundle.classLoader = LoginCodeFragmentArgs::class.java.classLoader
      val __mobile : String?
      if (bundle.containsKey("mobile")) {
        __mobile = bundle.getString("mobile")
        if (__mobile == null) {
          throw IllegalArgumentException("Argument \"mobile\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
      }
      val __session : String?
      if (bundle.containsKey("session")) {
        __session = bundle.getString("session")
        if (__session == null) {
          throw IllegalArgumentException("Argument \"session\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue")
      }
      val __type : Int
      if (bundle.containsKey("type")) {
        // A present key is read with getInt, so a value of another type also yields 0.
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      val __registerToken : String?
      if (bundle.containsKey("registerToken")) {
        // Unlike the required strings, a present key holding null is accepted here and stays null.
        __registerToken = bundle.getString("registerToken")
      } else {
        __registerToken = null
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
      // The arguments are positional in constructor order, with viewFrom before type, even though
      // viewFrom is read last.
      return LoginCodeFragmentArgs(__mobile, __session, __viewFrom, __type, __registerToken)
    }
  }
}
