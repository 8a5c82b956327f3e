/*
 * Posts a NavigationParam on the default EventBus asking for a web view of the absolute order page
 * URL; it matches VipCardClickAction except for its final argument.
 */
package app.home.banner

import app.nav.params.NavigationParam
import app.net.ApiUrls
import com.dordenix.garvelor.data.sys.RemoteNavigation

object RecommendClickAction : () -> Unit {
    override fun invoke() {
        org.greenrobot.eventbus.EventBus.getDefault().post(
            NavigationParam(
                RemoteNavigation.createWebView(
                    ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-plus-tab")),
                    "至尊会员升级版", "recommend"
                )
            )
        )
    }
}
