/*
 * Holds two required navigation arguments, an AlertUpgradeRightsAlert and a vipLevel, and rebuilds
 * them from a Bundle. Neither argument has a default, so fromBundle throws
 * IllegalArgumentException when either key is missing or when alert is null.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.AlertUpgradeRightsAlert
import java.io.Serializable

data class UpgradeVipActionGuideDialogFragmentArgs(
  public val alert: AlertUpgradeRightsAlert,
  public val vipLevel: Int
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UpgradeVipActionGuideDialogFragmentArgs {
      // This is set before get so that the alert object can be unmarshalled with this class's
      // loader.
      bundle.setClassLoader(UpgradeVipActionGuideDialogFragmentArgs::class.java.classLoader)
      val __alert : AlertUpgradeRightsAlert?
      if (bundle.containsKey("alert")) {
        // This checks the declared class, so an unsupported type would fail on every call with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(AlertUpgradeRightsAlert::class.java) ||
            Serializable::class.java.isAssignableFrom(AlertUpgradeRightsAlert::class.java)) {
          __alert = bundle.get("alert") as AlertUpgradeRightsAlert?
        } else {
          throw UnsupportedOperationException(AlertUpgradeRightsAlert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__alert == null) {
          throw IllegalArgumentException("Argument \"alert\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"alert\" is missing and does not have an android:defaultValue")
      }
      val __vipLevel : Int
      if (bundle.containsKey("vipLevel")) {
        // vipLevel is a primitive, so only its absence is checked; a present key always yields an
        // Int.
        __vipLevel = bundle.getInt("vipLevel")
      } else {
        throw IllegalArgumentException("Required argument \"vipLevel\" is missing and does not have an android:defaultValue")
      }
      return UpgradeVipActionGuideDialogFragmentArgs(__alert, __vipLevel)
    }
  }
}
