/*
 * Holds the navigation arguments for a dialog and rebuilds them from a Bundle. fromBundle reads
 * the two required object arguments, info and callTrackParam, and throws IllegalArgumentException
 * if either is absent or null. It then reads four optional values, falling back to the same
 * defaults the constructor declares. The result is an immutable data class, so the values are
 * fixed once built.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class MonthCardGoodInfo7DialogFragmentArgs(
  public val info: SkuListV2,
  public val callTrackParam: CallTrackParam,
  public val type: Int = 0,
  public val childId: Long = -1L,
  public val selectVipLevel: Int = 0,
  public val skuId: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MonthCardGoodInfo7DialogFragmentArgs {
      // The class loader is set first so that custom Parcelable values such as info can be
      // unmarshalled by bundle.get.
      bundle.setClassLoader(MonthCardGoodInfo7DialogFragmentArgs::class.java.classLoader)
      val __info : SkuListV2?
      if (bundle.containsKey("info")) {
        // This check tests the declared class, not the stored value, so if SkuListV2 were neither
        // Parcelable nor Serializable every call would throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java) ||
            Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
          __info = bundle.get("info") as SkuListV2?
        } else {
          throw UnsupportedOperationException(SkuListV2::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // info non-null.
        if (__info == null) {
          throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
      }
      val __callTrackParam : CallTrackParam?
      if (bundle.containsKey("callTrackParam")) {
        if (Parcelable::class.java.isAssignableFrom(CallTrackParam::class.java) ||
            Serializable::class.java.isAssignableFrom(CallTrackParam::class.java)) {
          __callTrackParam = bundle.get("callTrackParam") as CallTrackParam?
        } else {
          throw UnsupportedOperationException(CallTrackParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__callTrackParam == null) {
          throw IllegalArgumentException("Argument \"callTrackParam\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callTrackParam\" is missing and does not have an android:defaultValue")
      }
      val __type : Int
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        __type = 0
      }
      // These fallbacks must match the constructor defaults; for example, a Bundle holding only
      // info and callTrackParam yields type 0, childId -1, selectVipLevel 0 and skuId null.
      val __childId : Long
      if (bundle.containsKey("childId")) {
        __childId = bundle.getLong("childId")
      } else {
        __childId = -1L
      }
      val __selectVipLevel : Int
      if (bundle.containsKey("selectVipLevel")) {
        __selectVipLevel = bundle.getInt("selectVipLevel")
      } else {
        __selectVipLevel = 0
      }
      val __skuId : String?
      if (bundle.containsKey("skuId")) {
        // getString can still return null when the key is present, so skuId stays nullable either
        // way.
        __skuId = bundle.getString("skuId")
      } else {
        __skuId = null
      }
      return MonthCardGoodInfo7DialogFragmentArgs(__info, __callTrackParam, __type, __childId,
          __selectVipLevel, __skuId)
    }
  }
}
