package ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.CouponAlert

/**
 * The festival coupon dialog's arguments, as SpringFestivalCouponInfoDialogFragmentDirections
 * puts them: the coupon alert and its serial.
 */
data class CouponListArgs(
  val coupon: CouponAlert,
  val couponSn: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CouponListArgs {
      bundle.setClassLoader(CouponListArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val coupon = bundle.getParcelable<CouponAlert>("coupon")
        ?: throw IllegalArgumentException("Argument \"coupon\" is missing")
      return CouponListArgs(coupon, bundle.getString("couponSn").orEmpty())
    }
  }
}
