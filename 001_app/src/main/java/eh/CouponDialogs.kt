package eh

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.data.repository.PaymentRepository.CouponInfo
import app.data.repository.PaymentRepository.PayMode
import app.ext.navigateSafely
import ui.CouponDestinations

/**
 * The festival home's VIP-tag pay step: opens the pay screen of the account's pay mode with the
 * good's price and duration, as the coupon-list dialog's use tap does. The pay directions carry
 * no level, so [vipLevel] goes no further.
 */
object CouponDialogs {
    fun show(
        fragment: Fragment,
        payMode: PayMode,
        good: CouponInfo,
        isLoggedIn: Boolean,
        couponSn: String,
        bypass: Boolean,
        @Suppress("UNUSED_PARAMETER") vipLevel: Int
    ) {
        fragment.findNavController().navigateSafely(
            when (payMode) {
                PayMode.AppVIPOnly -> CouponDestinations.actionToAppVipPayment(good.id, good.type, isLoggedIn, couponSn, bypass)
                PayMode.VipOnly -> CouponDestinations.actionToVipPayment(good.id, good.type, isLoggedIn, couponSn, bypass)
                else -> CouponDestinations.actionToPayment(good.id, good.type, couponSn, bypass)
            }
        )
    }
}
