package helper

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.child.Child
import app.ui.ContactNavigator
import com.dordenix.garvelor.data.track.CallTrackParam
import strategy.StrategyResult
import com.dordenix.garvelor.data.payment.SkuListV2

/** Where a card's contact steps lead once the contact check has answered. */
object NavHelper {

    /** Opens what the check answered for a call: the phone card, or the goods to buy first. */
    fun openChildCall(navController: NavController, result: StrategyResult, child: Child, param: CallTrackParam) =
        with(ContactNavigator) { navController.navigateToCard(result, child, param) }

    /** A chat with a child not contacted yet starts as a contact: the same card as a call. */
    fun openChatAction(navController: NavController, result: StrategyResult, child: Child, param: CallTrackParam) =
        openChildCall(navController, result, child, param)

    /** Runs [block] for a signed-in parent; a hidden account goes to the start page instead. */
    suspend fun runWithUserCheck(fragment: Fragment, parent: app.profile.ParentEntity, block: suspend () -> Unit) =
        with(ContactNavigator) { fragment.requireLogin(parent, block) }

    /** A chat with a child: the same card as [openChatAction]. */
    fun NavController.navigateToChat(result: StrategyResult, child: Child, param: CallTrackParam) =
        openChatAction(this, result, child, param)

    /**
     * Opens the membership goods page with [skuList]: tracked from [source] (a VIP label's renewal
     * when [fromLabel]), with [vipLevel] preselected.
     */
    fun Fragment.showVipPurchase(
        skuList: SkuListV2,
        source: String,
        isRenewal: Boolean = false,
        vipLevel: Int = 0,
        showPackages: Boolean = false,
        fromLabel: Boolean = false,
    ) = showVipPurchase(this, skuList, false, source, isRenewal, vipLevel, false, false, showPackages, false,
        source, fromLabel, false, false, false)

    @JvmName("showVipPurchaseOf")
    fun showVipPurchase(
        fragment: Fragment,
        skuList: SkuListV2,
        requireNotBlock: Boolean,
        source: String,
        isRenewal: Boolean,
        vipLevel: Int,
        closeEntranceEnable: Boolean,
        isLessKB: Boolean,
        showPackages: Boolean,
        isFromHome: Boolean,
        viewFrom: String,
        fromLabel: Boolean,
        isFromSearchDemand: Boolean,
        isFromMessage: Boolean,
        isFromMoment: Boolean,
    ) = with(ContactNavigator) {
        fragment.navigateToSkus(
            skuList,
            CallTrackParam(
                viewFrom = source,
                upgradeViewFrom = viewFrom,
                isFromVipLabel = fromLabel,
                isFromHome = isFromHome,
                isFromSearchDemand = isFromSearchDemand,
                isFromMessage = isFromMessage,
                isFromMoment = isFromMoment,
            ),
            vipLevel,
        )
    }
}
