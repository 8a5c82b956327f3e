/*
 * Rebuilds navigation arguments from a Bundle, requiring a non-null SupremeDanMu array under
 * "danmu" and a non-null SkuListV2 under "info". The checks are nested, so a missing or null danmu
 * is reported before anything about info.
 */
package app.ralvinia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import java.io.Serializable

data class SupremeFirstRecommendBuyDialogFragmentArgs(
    val danmu: Array<SupremeDanMu>,
    val info: SkuListV2
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupremeFirstRecommendBuyDialogFragmentArgs {
            // Setting the class loader lets the Bundle unparcel this app's own classes such as
            // SupremeDanMu and SkuListV2.
            bundle.classLoader = SupremeFirstRecommendBuyDialogFragmentArgs::class.java.classLoader
            if (bundle.containsKey("danmu")) {
                val danmu: Array<SupremeDanMu>?
                val __danmu = bundle.getParcelableArray("danmu")
                if (__danmu != null) {
                    // getParcelableArray yields Array<Parcelable>, so each element is cast into a
                    // new typed array. An element of any other type throws ClassCastException.
                    danmu = Array(__danmu.size) { __danmu[it] as SupremeDanMu }
                } else {
                    throw IllegalArgumentException("Argument \"danmu\" is marked as non-null but was passed a null value.")
                }
                if (bundle.containsKey("info")) {
                    // This type check gives the same answer on every call. It only decides whether
                    // info may be read through the untyped get; otherwise
                    // UnsupportedOperationException is thrown.
                    if (Parcelable::class.java.isAssignableFrom(SkuListV2::class.java) || Serializable::class.java.isAssignableFrom(SkuListV2::class.java)) {
                        // The value is cast to a nullable type first so that a stored null reaches
                        // the explicit null check below.
                        val info = bundle.get("info") as SkuListV2?
                        if (info != null) {
                            return SupremeFirstRecommendBuyDialogFragmentArgs(danmu, info)
                        } else {
                            throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw UnsupportedOperationException(SkuListV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"info\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"danmu\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
