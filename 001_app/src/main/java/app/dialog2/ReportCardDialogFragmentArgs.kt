/*
 * Wraps a single required userId navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent.
 */
package app.dialog2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportCardDialogFragmentArgs(
  public val userId: Long
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReportCardDialogFragmentArgs {
      bundle.setClassLoader(ReportCardDialogFragmentArgs::class.java.classLoader)
      val __userId : Long
      if (bundle.containsKey("userId")) {
        // A missing key fails here instead of silently reading 0L.
        __userId = bundle.getLong("userId")
      } else {
        throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
      }
      return ReportCardDialogFragmentArgs(__userId)
    }
  }
}
