/*
 * Rebuilds VipBuyExpiredArgs from a navigation bundle by reading the VIPStatusInfo stored under
 * "info". An absent key and a null value each end in IllegalArgumentException.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.VIPStatusInfo
import java.io.Serializable

/**
 * The arguments of the VIP renewal dialogs: the VIPStatusInfo that NavActions' vipBuySecond and
 * vipBuyExpiredSecond put under "info".
 */
data class VipBuyExpiredArgs(
  public val vipStatusInfo: VIPStatusInfo
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VipBuyExpiredArgs {
      // This loader lets the bundle resolve VIPStatusInfo when it unpacks the value read below.
      bundle.setClassLoader(VipBuyExpiredArgs::class.java.classLoader)
      if (!bundle.containsKey("info")) {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val info: VIPStatusInfo
      // Decided by the VIPStatusInfo type, not by the bundle's content, so either every call
      // reaches the read or every call throws.
      if (Parcelable::class.java.isAssignableFrom(VIPStatusInfo::class.java) ||
        Serializable::class.java.isAssignableFrom(VIPStatusInfo::class.java)) {
        info = bundle.get("info") as VIPStatusInfo?
          ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
      } else {
        throw UnsupportedOperationException(VIPStatusInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return VipBuyExpiredArgs(info)
    }
  }
}
