package dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.sys.AlertCoupon

/**
 * Arguments of the coupon dialog: the coupon the directions put under "info".
 */
data class CouponInfoArgs(val coupon: AlertCoupon) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponInfoArgs {
            bundle.classLoader = CouponInfoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val coupon = bundle.get("info") as? AlertCoupon
                ?: throw IllegalArgumentException("Required argument \"info\" is missing")
            return CouponInfoArgs(coupon)
        }
    }
}

/** The renewal coupon dialog takes the same argument under the same key. */
typealias RenewalCouponInfoDialogArgs = CouponInfoArgs
