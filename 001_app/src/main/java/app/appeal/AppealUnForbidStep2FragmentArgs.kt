/*
 * Rebuilds the second appeal step's identityType argument from a navigation Bundle, and throws
 * when the key is absent.
 */
package app.appeal

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AppealUnForbidStep2FragmentArgs(
  public val identityType: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AppealUnForbidStep2FragmentArgs {
      bundle.setClassLoader(AppealUnForbidStep2FragmentArgs::class.java.classLoader)
      val __identityType : Int
      // The key is checked first because getInt returns 0 for a missing key, and that could not be
      // told apart from a real 0.
      if (bundle.containsKey("identityType")) {
        __identityType = bundle.getInt("identityType")
      } else {
        throw IllegalArgumentException("Required argument \"identityType\" is missing and does not have an android:defaultValue")
      }
      return AppealUnForbidStep2FragmentArgs(__identityType)
    }
  }
}
