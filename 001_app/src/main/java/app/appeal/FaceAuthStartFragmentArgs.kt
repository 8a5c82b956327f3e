/*
 * Builds the face-auth start screen's single viewFrom argument from a navigation Bundle.
 */
package app.appeal

import android.os.Bundle
import androidx.navigation.NavArgs

public data class FaceAuthStartFragmentArgs(
  public val viewFrom: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FaceAuthStartFragmentArgs {
      bundle.setClassLoader(FaceAuthStartFragmentArgs::class.java.classLoader)
      // The variable is nullable only to hold getString's result. Both a missing key and a stored
      // null throw, so the constructor always gets a non-null string.
      val __viewFrom : String?
      if (bundle.containsKey("viewFrom")) {
        __viewFrom = bundle.getString("viewFrom")
        if (__viewFrom == null) {
          throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
      }
      return FaceAuthStartFragmentArgs(__viewFrom)
    }
  }
}
