/*
 * Rebuilds LowPriceBuyArgs from a navigation bundle by reading the LowVipPriceAlert stored under
 * "info". A missing key and a null value both throw IllegalArgumentException.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.LowVipPriceAlert
import java.io.Serializable

/**
 * The arguments of the low-price buy and upgrade dialogs: the LowVipPriceAlert that NavActions' lowPriceBuy and lowPriceUpgrade put under "info".
 */
data class LowPriceBuyArgs(
  public val alert: LowVipPriceAlert
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LowPriceBuyArgs {
      // Setting this class's loader first lets the bundle find LowVipPriceAlert when it unpacks
      // the stored value.
      bundle.setClassLoader(LowPriceBuyArgs::class.java.classLoader)
      if (!bundle.containsKey("info")) {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val info: LowVipPriceAlert
      // The test looks only at the declared type, not at the bundle, so for a Parcelable or
      // Serializable alert the else branch never runs.
      if (Parcelable::class.java.isAssignableFrom(LowVipPriceAlert::class.java) ||
        Serializable::class.java.isAssignableFrom(LowVipPriceAlert::class.java)) {
        info = bundle.get("info") as LowVipPriceAlert?
          ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      } else {
        throw UnsupportedOperationException(LowVipPriceAlert::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return LowPriceBuyArgs(info)
    }
  }
}
