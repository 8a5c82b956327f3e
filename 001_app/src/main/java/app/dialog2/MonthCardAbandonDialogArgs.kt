/*
 * Turns a navigation Bundle into the arguments for the month card abandon dialog: a SKU list, an
 * Int type, a Long childId, a page type, an optional SKU id, tracking parameters and a VIP level.
 * fromBundle reads the keys one at a time in a fixed order and throws at the first required key
 * that is missing or holds null. A bundle missing both info and type therefore reports only info.
 */
package app.dialog2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import java.io.Serializable

data class MonthCardAbandonDialogArgs(
    val info: SkuListV2,
    val type: Int,
    val childId: Long,
    val pageType: String,
    val skuId: String?,
    val callTrackParam: CallTrackParam,
    val selectVipLevel: Int
) : NavArgs {
    /**
     * Prints every field, selectVipLevel included, under the name
     * MonthCardAbandonDialogFragmentArgs.
     */
    override fun toString(): String =
        "MonthCardAbandonDialogFragmentArgs(info=$info, type=$type, childId=$childId, pageType=$pageType" +
            ", skuId=$skuId, callTrackParam=$callTrackParam, selectVipLevel=$selectVipLevel)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MonthCardAbandonDialogArgs {
            // Must run before any read so the Bundle can load the app's SkuListV2 and
            // CallTrackParam classes when unparceling them.
            bundle.classLoader = MonthCardAbandonDialogArgs::class.java.classLoader
            val __info: SkuListV2?
            if (bundle.containsKey("info")) {
                // This check looks only at the declared class, so it gives the same answer on
                // every call; only the cast that follows depends on the stored value.
                if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java) ||
                    Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
                    __info = bundle.get("info") as SkuListV2?
                } else {
                    throw UnsupportedOperationException(SkuListV2::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__info == null) {
                    throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            val __type: Int
            if (bundle.containsKey("type")) {
                // Bundle.getInt returns 0 when the key exists but holds a value that is not an
                // Int, so a wrongly typed type reads as 0 instead of throwing.
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __childId: Long
            if (bundle.containsKey("childId")) {
                __childId = bundle.getLong("childId")
            } else {
                throw IllegalArgumentException("Required argument \"childId\" is missing and does not have an android:defaultValue")
            }
            // selectVipLevel is the only optional key in this file; a bundle without it builds
            // args with selectVipLevel = 0.
            val selectVipLevel: Int =
                if (bundle.containsKey("selectVipLevel")) bundle.getInt("selectVipLevel")
                else 0
            val __pageType: String?
            if (bundle.containsKey("pageType")) {
                __pageType = bundle.getString("pageType")
                if (__pageType == null) {
                    throw IllegalArgumentException("Argument \"pageType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
            }
            val __skuId: String?
            if (bundle.containsKey("skuId")) {
                __skuId = bundle.getString("skuId")
            } else {
                throw IllegalArgumentException("Required argument \"skuId\" is missing and does not have an android:defaultValue")
            }
            val __callTrackParam: CallTrackParam?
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
            // Arguments are passed in constructor order, which puts selectVipLevel last even
            // though it was read fourth.
            return MonthCardAbandonDialogArgs(__info, __type, __childId, __pageType, __skuId, __callTrackParam, selectVipLevel)
        }
    }
}
