package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.CouponAlert
import ui.SpringFestivalCouponInfoDialogFragmentArgs

/** Where the spring-festival home leads: back to the main tabs, the month card, a coupon's pop-up. */
object HomeDirections {
    /** Back to the main screen (its tabs), the tab index given as "index". */
    fun toMainTab(index: Int): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.springHomeMainTabAction
        override val arguments: Bundle = Bundle().apply { putInt("index", index) }
    }

    /** The month card's goods, with no child or level chosen. */
    fun toMonthCard(): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.monthCardGoodAction
        override val arguments: Bundle = Bundle().apply {
            putInt("type", 0)
            putLong("childId", -1L)
            putInt("selectVipLevel", 0)
            putString("skuId", null)
        }
    }

    fun toCouponAlert(alert: CouponAlert, source: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.springFestivalCouponInfoDialogFragment
        override val arguments: Bundle = SpringFestivalCouponInfoDialogFragmentArgs(alert, source).toBundle()
    }
}
