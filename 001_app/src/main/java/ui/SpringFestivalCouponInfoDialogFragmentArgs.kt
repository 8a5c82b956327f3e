/*
 * Packs and unpacks the festival coupon pop-up's arguments: toBundle writes the alert and source
 * under the keys that fromBundle reads back.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.payment.CouponAlert

/** The festival coupon pop-up's arguments: the coupon alert and the page it was shown on ("source"). */
data class SpringFestivalCouponInfoDialogFragmentArgs(
  val couponAlert: CouponAlert,
  val source: String
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putParcelable("couponAlert", couponAlert)
    putString("source", source)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpringFestivalCouponInfoDialogFragmentArgs {
      // The class loader is set so the parcelable alert can be unmarshalled.
      bundle.setClassLoader(SpringFestivalCouponInfoDialogFragmentArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val couponAlert = bundle.getParcelable<CouponAlert>("couponAlert")
        ?: throw IllegalArgumentException("Argument \"couponAlert\" is missing")
      // A missing source becomes an empty string, while a missing alert throws.
      return SpringFestivalCouponInfoDialogFragmentArgs(couponAlert, bundle.getString("source").orEmpty())
    }
  }
}
