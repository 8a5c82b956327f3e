package navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.CouponAlert
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
import com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalActionDialogArgs
import ui.SpringFestivalCouponInfoDialogFragmentArgs

/** Where the spring-festival home leads: back to the main tabs, the month card, its pop-ups. */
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

    /** The hometown confirm pop-up (the festival video is done, the hometown not confirmed). */
    fun toNoneDialog(): NavDirections = ActionOnlyNavDirections(R.id.springFestivalLocationConfirmDialogFragment)

    /** The festival's daily pop-up of each type (1 to 4), showing response. */
    fun toItemDialogOfTypeOne(response: SpringFestivalDialogResponse): NavDirections =
        actionDialog(R.id.springFestivalAction1DialogFragment, response)

    fun toItemDialogOfTypeTwo(response: SpringFestivalDialogResponse): NavDirections =
        actionDialog(R.id.springFestivalAction2DialogFragment, response)

    fun toItemDialogOfTypeThree(response: SpringFestivalDialogResponse): NavDirections =
        actionDialog(R.id.springFestivalAction3DialogFragment, response)

    fun toItemDialogOfTypeFour(response: SpringFestivalDialogResponse): NavDirections =
        actionDialog(R.id.springFestivalAction4DialogFragment, response)

    private fun actionDialog(destination: Int, response: SpringFestivalDialogResponse): NavDirections =
        object : NavDirections {
            override val actionId: Int = destination
            override val arguments: Bundle = SpringFestivalActionDialogArgs(response).toBundle()
        }

    fun toCouponAlert(alert: CouponAlert, source: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.springFestivalCouponInfoDialogFragment
        override val arguments: Bundle = SpringFestivalCouponInfoDialogFragmentArgs(alert, source).toBundle()
    }
}
