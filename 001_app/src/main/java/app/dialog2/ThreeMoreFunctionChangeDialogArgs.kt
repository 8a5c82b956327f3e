/*
 * Rebuilds the one required VipRightsChangeAlert argument from a navigation Bundle. fromBundle
 * sets the class loader, requires the alert key, and confirms that the type is Parcelable or
 * Serializable. It then casts the stored value and throws on null, so callers either get a
 * complete object or an exception.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.VipRightsChangeAlert
import java.io.Serializable

public data class ThreeMoreFunctionChangeDialogArgs(
  public val alert: VipRightsChangeAlert,
) : NavArgs {
  override fun toString(): String = "ThreeMoreFunctionChangeDialogFragmentArgs(alert=$alert)"

  public companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ThreeMoreFunctionChangeDialogArgs {
      bundle.classLoader = ThreeMoreFunctionChangeDialogArgs::class.java.classLoader
      val __alert : VipRightsChangeAlert?
      if (bundle.containsKey("alert")) {
        if (Parcelable::class.java.isAssignableFrom(VipRightsChangeAlert::class.java) ||
            Serializable::class.java.isAssignableFrom(VipRightsChangeAlert::class.java)) {
          // bundle.get returns the stored object untyped; a value of another type makes this cast
          // throw ClassCastException before the null check runs.
          __alert = bundle.get("alert") as VipRightsChangeAlert?
        } else {
          throw UnsupportedOperationException(VipRightsChangeAlert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__alert == null) {
          throw IllegalArgumentException("Argument \"alert\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alert\" is missing and does not have an android:defaultValue")
      }
      return ThreeMoreFunctionChangeDialogArgs(__alert)
    }
  }
}
