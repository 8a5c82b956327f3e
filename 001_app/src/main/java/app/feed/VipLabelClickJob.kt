/*
 * Handles a tap on a card's VIP label. It loads the VIP SKU list and works out which level to
 * check. It then either opens a web page or navigates to the SKU screen with vipTag tracking.
 */
package app.feed

import app.child.UserCard
import app.child.normalizeVipLevel
import app.net.ApiUrls
import app.ui.ContactNavigator
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity

class VipLabelClickJob(
    private val fragment: HomeChildFragment,
    private val card: UserCard,
) {
    suspend operator fun invoke() {
        val skus = fragment.viewModel.getVipSkuList()
        // The icon level overrides only when vipLevel is 5 and an icon level exists. For example,
        // vipLevel 5 with vipIconLevel 3 checks 3, while vipLevel 4 with vipIconLevel 5 checks 4.
        val filterLevel = if (card.vipIconLevel != null && card.vipLevel == 5) {
            card.vipIconLevel!!
        } else card.vipLevel

        if (normalizeVipLevel(filterLevel) == 5) {
            // 特殊处理五星VIP跳转落地页
            fragment.startActivity(
                WebActivity.createIntent(
                    fragment.requireContext(),
                    ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-plus-tab")),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("vipTag").build()
                )
            )
        } else {
            // Every other normalized level goes to the SKU list, marked as coming from the VIP
            // label.
            ContactNavigator.navigateToSkus(
                fragment,
                skus,
                CallTrackParam(
                    viewFrom = "vipTag",
                    isFromVipLabel = true
                )
            )
        }
    }
}
