/*
 * Holds the two required arguments of a navigation destination, an array of SupremeDanMu and a
 * SkuListV2, and rebuilds them from a Bundle. fromBundle reads "danmu" and then "info", and throws
 * IllegalArgumentException if either key is absent or holds null, so the sender must put both
 * keys. equals, hashCode and toString treat the array by its contents, not by reference, so two
 * instances read from bundles with equal values compare equal.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import java.io.Serializable

class SearchDemandBuyDialogArgs(
    val danmu: Array<SupremeDanMu>,
    val info: SkuListV2,
) : NavArgs {

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SearchDemandBuyDialogArgs

        // Array equality is element by element, since == on arrays would only compare references.
        if (!danmu.contentEquals(other.danmu)) return false
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = danmu.contentHashCode()
        // The array's content hash is combined with the info hash by the usual 31 multiplier,
        // matching the fields equals compares.
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchDemandBuyDialogFragmentArgs(danmu=${danmu.contentToString()}, info=$info)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchDemandBuyDialogArgs {
            // The class loader is set before any read so that parcelable values in the bundle can
            // be unmarshalled as this app's classes.
            bundle.classLoader = SearchDemandBuyDialogArgs::class.java.classLoader
            val __danmu : Array<SupremeDanMu>?
            if (bundle.containsKey("danmu")) {
                // Each element of the Parcelable array is cast to SupremeDanMu, so an element of
                // another type throws ClassCastException, while a null array stays null and is
                // rejected below.
                __danmu =
                    bundle.getParcelableArray("danmu")?.map { it as SupremeDanMu }?.
                        toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"danmu\" is missing and does not have an android:defaultValue")
            }
            if (__danmu == null) {
                throw IllegalArgumentException("Argument \"danmu\" is marked as non-null but was passed a null value.")
            }
            val __info : SkuListV2?
            if (bundle.containsKey("info")) {
                if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java) ||
                    Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
                    // The cast is to the nullable type so that a stored null reaches the explicit
                    // null check instead of failing here.
                    __info = bundle.get("info") as SkuListV2?
                } else {
                    throw UnsupportedOperationException(SkuListV2::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
            }
            if (__info == null) {
                throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
            }
            return SearchDemandBuyDialogArgs(__danmu, __info)
        }
    }
}
