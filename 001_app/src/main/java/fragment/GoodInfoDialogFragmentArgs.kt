/*
 * Rebuilds the goods dialog's arguments from a Bundle: goodsInfo and trackParam are required, and
 * a missing childId falls back to -1.
 */
package fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.response.GoodResponse
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Arguments of the goods dialog: the goods on offer, the child the purchase is for and where it
 * was opened from.
 */
data class GoodInfoDialogFragmentArgs(
    val goodsInfo: GoodResponse,
    val trackParam: CallTrackParam,
    val childId: Long = -1L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoodInfoDialogFragmentArgs {
            bundle.classLoader = GoodInfoDialogFragmentArgs::class.java.classLoader
            // Each value is read untyped and then cast, so a value of the wrong type fails the
            // same way as a missing one.
            @Suppress("DEPRECATION")
            val goodsInfo = bundle.get("goodsInfo") as? GoodResponse
                ?: throw IllegalArgumentException("Required argument \"goodsInfo\" is missing")
            @Suppress("DEPRECATION")
            val trackParam = bundle.get("trackParam") as? CallTrackParam
                ?: throw IllegalArgumentException("Required argument \"trackParam\" is missing")
            // A missing "childId" gives -1, which is also the constructor's default.
            return GoodInfoDialogFragmentArgs(goodsInfo, trackParam, bundle.getLong("childId", -1L))
        }
    }
}
