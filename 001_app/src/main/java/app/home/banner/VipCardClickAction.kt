/*
 * Posts a NavigationParam on the default EventBus for a web view of the order page; the path is
 * normalized before it is made absolute, and the final argument is vipcard.
 */
package app.home.banner

import app.net.ApiUrls
import app.nav.params.NavigationParam
import com.dordenix.garvelor.data.sys.RemoteNavigation

object VipCardClickAction : () -> Unit {
    override fun invoke() {
        org.greenrobot.eventbus.EventBus.getDefault().post(
            NavigationParam(
                RemoteNavigation.createWebView(
                    ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-plus-tab")),
                    "至尊会员升级版", "vipcard"
                )
            )
        )
    }
}
