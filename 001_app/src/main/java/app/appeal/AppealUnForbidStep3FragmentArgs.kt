/*
 * Reads the three required arguments, isPreStep, isLimitSelect and authType, from a navigation
 * Bundle into an immutable args object. The keys are checked in that order, so the first missing
 * key decides which exception message is thrown.
 */
package app.appeal

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AppealUnForbidStep3FragmentArgs(
  public val isPreStep: Boolean,
  public val isLimitSelect: Boolean,
  public val authType: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AppealUnForbidStep3FragmentArgs {
      // Points the Bundle at this class's loader before any read, so unparcelling its contents can
      // see app classes.
      bundle.setClassLoader(AppealUnForbidStep3FragmentArgs::class.java.classLoader)
      val __isPreStep : Boolean
      if (bundle.containsKey("isPreStep")) {
        // A missing key would make getBoolean return false without complaint, which is why
        // containsKey guards the read.
        __isPreStep = bundle.getBoolean("isPreStep")
      } else {
        throw IllegalArgumentException("Required argument \"isPreStep\" is missing and does not have an android:defaultValue")
      }
      val __isLimitSelect : Boolean
      if (bundle.containsKey("isLimitSelect")) {
        __isLimitSelect = bundle.getBoolean("isLimitSelect")
      } else {
        throw IllegalArgumentException("Required argument \"isLimitSelect\" is missing and does not have an android:defaultValue")
      }
      val __authType : Int
      if (bundle.containsKey("authType")) {
        __authType = bundle.getInt("authType")
      } else {
        throw IllegalArgumentException("Required argument \"authType\" is missing and does not have an android:defaultValue")
      }
      return AppealUnForbidStep3FragmentArgs(__isPreStep, __isLimitSelect, __authType)
    }
  }
}
