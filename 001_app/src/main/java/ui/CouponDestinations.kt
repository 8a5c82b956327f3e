package ui

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/**
 * The pay screens the festival coupon dialog opens with the good's price, duration and the coupon.
 * No graph declares them yet: navigateSafely drops them, and a plain navigate throws.
 */
object CouponDestinations {
  private class PaymentDirections(
    override val actionId: Int,
    private val price: String?,
    private val duration: Int,
    private val isLoggedIn: Boolean?,
    private val couponSn: String,
    private val bypass: Boolean
  ) : NavDirections {
    override val arguments: Bundle
      get() = Bundle().apply {
        putString("price", price)
        putInt("duration", duration)
        isLoggedIn?.let { putBoolean("isLoggedIn", it) }
        putString("couponSn", couponSn)
        putBoolean("bypass", bypass)
      }
  }

  @CheckResult
  fun actionToAppVipPayment(price: String?, duration: Int, isLoggedIn: Boolean, couponSn: String, bypass: Boolean): NavDirections =
    PaymentDirections(R.id.actionToAppVipPayment, price, duration, isLoggedIn, couponSn, bypass)

  @CheckResult
  fun actionToVipPayment(price: String?, duration: Int, isLoggedIn: Boolean, couponSn: String, bypass: Boolean): NavDirections =
    PaymentDirections(R.id.actionToVipPayment, price, duration, isLoggedIn, couponSn, bypass)

  @CheckResult
  fun actionToPayment(price: String?, duration: Int, couponSn: String, bypass: Boolean): NavDirections =
    PaymentDirections(R.id.actionToPayment, price, duration, null, couponSn, bypass)
}
