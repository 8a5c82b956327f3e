/*
 * Rebuilds RenewalUpgradeVipArgs from a navigation bundle by reading the DeductibleUpgradeAlert
 * stored under "info". The call throws IllegalArgumentException if the key is absent or maps to
 * null.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.DeductibleUpgradeAlert
import java.io.Serializable

/**
 * The arguments of the renewal upgrade dialog: the DeductibleUpgradeAlert that NavActions' renewalUpgradeVipTip put under "info".
 */
data class RenewalUpgradeVipArgs(
  public val alert: DeductibleUpgradeAlert
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RenewalUpgradeVipArgs {
      // The class loader must be set before get(), or the bundle cannot resolve the alert's class
      // while unpacking it.
      bundle.setClassLoader(RenewalUpgradeVipArgs::class.java.classLoader)
      if (!bundle.containsKey("info")) {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val info: DeductibleUpgradeAlert
      // The result depends on DeductibleUpgradeAlert's declared supertypes alone, so the else
      // branch is the same for every bundle passed in.
      if (Parcelable::class.java.isAssignableFrom(DeductibleUpgradeAlert::class.java) ||
        Serializable::class.java.isAssignableFrom(DeductibleUpgradeAlert::class.java)) {
        info = bundle.get("info") as DeductibleUpgradeAlert?
          ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      } else {
        throw UnsupportedOperationException(DeductibleUpgradeAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return RenewalUpgradeVipArgs(info)
    }
  }
}
