/*
 * Holds the navigation arguments for the name-editing screen, with value equality over both
 * fields. fromBundle needs both keys "viewFrom" and "is_auto", and throws IllegalArgumentException
 * when either is missing or viewFrom is null.
 */
package app.profile.edit

import android.os.Bundle
import androidx.navigation.NavArgs

class ProfileEditNameArgs(
  public val viewFrom: String,
  public val isAuto: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ProfileEditNameArgs

    if (viewFrom != other.viewFrom) return false
    if (isAuto != other.isAuto) return false

    return true
  }

  override fun hashCode(): Int {
    var result = viewFrom.hashCode()
    // Combines both fields with the 31 multiplier, so args that are equal under equals hash the
    // same.
    result = 31 * result + isAuto.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProfileEditNameFragmentArgs(viewFrom=$viewFrom, isAuto=$isAuto)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProfileEditNameArgs {
      // Uses this class's loader before the bundle is read.
      bundle.classLoader = ProfileEditNameArgs::class.java.classLoader
      val __viewFrom : String?
      if (bundle.containsKey("viewFrom")) {
        __viewFrom = bundle.getString("viewFrom")
        if (__viewFrom == null) {
          throw IllegalArgumentException("Argument \"viewFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"viewFrom\" is missing and does not have an android:defaultValue")
      }
      val __isAuto : Boolean
      if (bundle.containsKey("is_auto")) {
        // Read only after containsKey, so a missing key fails instead of silently turning into
        // false.
        __isAuto = bundle.getBoolean("is_auto")
      } else {
        throw IllegalArgumentException("Required argument \"is_auto\" is missing and does not have an android:defaultValue")
      }
      return ProfileEditNameArgs(__viewFrom, __isAuto)
    }
  }
}
