package dialogs

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.payment.response.MonthCardGoodInfoResponse
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Where the month-card goods dialog (style 4) goes, through the routes the style 2 and 3 dialogs
 * and the graph already hold.
 */
object MonthCardGoodInfo4DialogFragmentDirections {
    fun actionToCoupon(): NavDirections = MonthCardGoodInfo2DialogFragmentDirections.actionToEnableCoupon()

    fun actionToVipPrivilege(isSuperVip: Boolean): NavDirections = NavActions.payHelp(isSuperVip)

    fun actionToPaySuccess(): NavDirections = ActionOnlyNavDirections(R.id.monthCardSuccessDialogFragment)

    fun actionToPayResult(from: Long, curPage: Int, level: Int, callTrackParam: CallTrackParam): NavDirections =
        NavActions.paySuccess(curPage, from, level, callTrackParam)

    fun actionToCancelPay(
        goodInfo: MonthCardGoodInfoResponse,
        from: Long,
        curPage: Int,
        succType: Int,
        callTrackParam: CallTrackParam,
        selectIndex: Int,
    ): NavDirections = MonthCardGoodInfo2DialogFragmentDirections.actionToChoosePrivilege(
        goodInfo, from, curPage, selectIndex, false, succType, callTrackParam.viewFrom, 0,
    )

    /** The pay result for the child paid for, with the dialog's own entry page and tracking. */
    fun actionToPayResult(childId: Long, gender: Int, level: Int, args: MonthCardGoodInfo4DialogFragmentArgs): NavDirections =
        actionToPayResult(childId, args.curPage, level, args.callTrackParam)
}
