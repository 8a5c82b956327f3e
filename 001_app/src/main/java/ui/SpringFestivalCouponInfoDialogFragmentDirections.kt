/*
 * Builds the action to the festival coupon list dialog; its coupon and couponSn keys are the ones
 * CouponListArgs.fromBundle reads.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.CouponAlert

/** From the festival coupon pop-up: the festival coupon dialog for that coupon. */
class SpringFestivalCouponInfoDialogFragmentDirections private constructor() {
    companion object {
        fun toCouponDetail(couponAlert: CouponAlert, source: String): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.springFestivalCouponListDialogFragment
            override val arguments: Bundle = Bundle().apply {
                putParcelable("coupon", couponAlert)
                // The serial comes from the alert itself, so both arguments always agree.
                putString("couponSn", couponAlert.couponSn)
                putString("source", source)
            }
        }
    }
}
