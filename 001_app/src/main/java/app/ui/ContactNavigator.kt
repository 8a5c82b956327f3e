/*
 * Starts the contact flow from a profile card and gates fragment actions on login state.
 * navigateToCard shows a toast when forbiddenStatus is 3 and sends a "clickcontact" analytics
 * event built from the card and its track parameters. It then navigates to the call screen or to
 * the SKU list, depending on the strategy result. requireLogin and handleUserStatus either run the
 * given block or redirect to the start action or to direct login. The remaining members are
 * overloads and @JvmName forms that forward to these with default arguments filled in.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.data.repository.SensorsAnalytics
import app.ext.navigateSafely
import app.net.fillTrackParams
import app.profile.ParentEntity
import app.res.NavActions
import strategy.StrategyResult
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.data.user.UserStatus

object ContactNavigator {

    fun NavController.navigateToCard(
        statusUIStyle: StrategyResult,
        child: Child,
        oriCallTrackParam: CallTrackParam,
        options: NavOptions? = null
    ) {
        // This toast is only a reminder, and the flow continues whatever this status is.
        if (child.forbiddenStatus == 3) {
            ToastUtils.showShort("联系对方家长过程中\n请保护好自己的财产安全")
        }

        // Every track parameter used below, including the one passed on to navigation, is this
        // copy marked isFromCard, not the caller's object.
        val empty = oriCallTrackParam.copy(isFromCard = true)

        val childId = child.childId
        val parentId = child.parentId
        // contactBalance falls back from the month card balance to the contact count total, and
        // then to -1 when neither exists.
        SensorsAnalytics.track("clickcontact", mutableMapOf<String, Any>(
            "contactBalance" to (statusUIStyle.monthCardInfo?.contactBalance
                ?: statusUIStyle.contactCount?.totalTimes
                ?: -1),
            "contactedUserID" to parentId,
            "operatePage" to if (empty.isList) "cardList" else "cardDetail",
            "position" to empty.viewFrom,
            "viewFromString" to empty.viewFrom,
            "isFromPhoto" to empty.isFromPhoto
        ).apply {
            // This call runs after the literal entries are added, so any key it writes replaces
            // one above, and the conditional puts that follow in turn replace its values.
            fillTrackParams(this, child, empty)
            if (empty.viewFrom == "contactPage") {
                put("contact", if (child.contacted) "contact" else "contacted")
            }
            if (empty.isFromSearchDemand) {
                val demandMatch = child.demandMatch
                // The value is "satisfactory" only when demandMatch exists and all six match flags
                // are true; a single false flag, such as matchHeight, gives "approximate".
                put(
                    "cardFromStr",
                    if (demandMatch != null && demandMatch.matchAge && demandMatch.matchDiploma
                        && demandMatch.matchHeight && demandMatch.matchHouse
                        && demandMatch.matchIncome && demandMatch.matchMarriage
                    ) {
                        "satisfactory"
                    } else {
                        "approximate"
                    }
                )
            }
        })
        // The event is tracked for every result, but only these two result types navigate, and any
        // other result ends here.
        when (statusUIStyle) {
            is StrategyResult.ChildMobileResult -> {
                navigate(
                    NavActions.factory.call(
                        childId,
                        parentId,
                        statusUIStyle.childMobileResponse,
                        statusUIStyle.monthCardInfo,
                        empty
                    ), options
                )
            }

            is StrategyResult.SkuList -> {
                navigate(
                    NavActions.factory.skuList(statusUIStyle.skuList, empty, 0, childId),
                    options
                )
            }

            else -> {}
        }
    }

    /**
     * 根据 [parent] 的登录状态决定后续流程：
     * 状态为 2 时跳转到 startAction 对应的页面，不执行 [block]；否则正常执行 [block]。
     */
    suspend fun Fragment.requireLogin(
        parent: ParentEntity,
        block: suspend () -> Unit
    ) {
        if (parent.status == 2) {
            findNavController().navigateSafely(
                NavActions.factory.startAction()
            )
        } else {
            block()
        }
    }

    suspend fun Fragment.handleUserStatus(
        from: String,
        status: UserStatus,
        block: suspend () -> Unit
    ) {
        // HIDE goes to the start action and LOGIN runs the block. Any other status opens direct
        // login through navigateFrom with this fragment's activity.
        when (status) {
            UserStatus.HIDE -> findNavController().navigateSafely(NavActions.factory.startAction())
            UserStatus.LOGIN -> block()
            else -> navigateFrom(requireActivity(), from)
        }
    }

    fun Fragment.navigateToSkus(info: SkuListV2, callTrackParam: CallTrackParam, step: Int = 0) {
        findNavController().navigateToSkuList(info, callTrackParam, step)
    }

    // The forms the home screen calls these by (there named CallGuideNavigator).
    @JvmName("handleUserStatusOf")
    suspend fun handleUserStatus(fragment: Fragment, from: String, userStatus: UserStatus, onFinished: suspend () -> Unit) =
        fragment.handleUserStatus(from, userStatus, onFinished)

    fun NavController.navigateToCard(callResult: StrategyResult, userCard: Child, callTrackParam: CallTrackParam) =
        navigateToCard(callResult, userCard, callTrackParam, null)

    fun Fragment.navigateToSkus(skuList: SkuListV2, trackParam: CallTrackParam) = navigateToSkus(skuList, trackParam, 0)

    @JvmName("navigateToSkusOf")
    fun navigateToSkus(fragment: Fragment, info: SkuListV2, callTrackParam: CallTrackParam) =
        fragment.navigateToSkus(info, callTrackParam, 0)

    fun NavController.navigateToSkuList(
        info: SkuListV2,
        callTrackParam: CallTrackParam,
        step: Int,
    ) {
        // Unlike navigateToCard, which calls navigate directly, this goes through navigateSafely.
        navigateSafely(NavActions.factory.skuList(info, callTrackParam, step = step))
    }
}
