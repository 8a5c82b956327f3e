package dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse

/**
 * Where the month-card goods dialog (style 2) goes: the order list (the order center), the page
 * after payment, recharge, the coupon to use, the rules and the full privilege page. The nav graph holds a
 * destination only for the order center.
 */
object MonthCardGoodInfo2DialogFragmentDirections {
    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun actionToOrderList(): NavDirections = ActionOnlyNavDirections(R.id.action_to_order_center)

    fun actionToSpeedUp(childId: Long, entryType: Int, level: Int, from: String, moduleType: Int): NavDirections =
        Action(
            R.id.actionToSpeedUp, bundleOf(
                "childId" to childId, "entryType" to entryType, "level" to level,
                "from" to from, "moduleType" to moduleType,
            )
        )

    fun actionToRecharge(): NavDirections = ActionOnlyNavDirections(R.id.actionToRecharge)

    fun actionToEnableCoupon(): NavDirections = ActionOnlyNavDirections(R.id.actionToEnableCoupon)

    fun actionToRules(): NavDirections = ActionOnlyNavDirections(R.id.actionToRules)

    fun actionToChoosePrivilege(
        goodInfo: MonthCardGoodInfoResponse,
        childId: Long,
        entryType: Int,
        selectedIndex: Int,
        showToast: Boolean,
        type: Int,
        from: String,
        moduleType: Int,
    ): NavDirections = Action(
        R.id.actionToChoosePrivilege, bundleOf(
            "goodInfo" to goodInfo, "childId" to childId, "entryType" to entryType,
            "selectedIndex" to selectedIndex, "showToast" to showToast, "type" to type,
            "from" to from, "moduleType" to moduleType,
        )
    )
}
