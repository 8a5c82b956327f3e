/*
 * Turns a server-sent RemoteNavigation into either a side effect performed here (opening a web
 * page, mini app, external intent, notification settings or phone call) or a NavigationResult for
 * the caller to act on. Each execute call builds a new HandlerChain of twenty handlers in a fixed
 * order, parses the payload once, and starts the chain. A handler checks the destination string,
 * and sometimes required payload fields. On a match it returns a result; otherwise it calls
 * chain.handle, which advances the chain's shared index to the next handler. Exceptions from
 * repository calls and from the two purchase handlers propagate out of execute.
 */
package app.butler2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.billing.PayRequestInfo
import app.butler.NameHolder
import app.data.repository.ChildRepository
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.ApiUrls
import app.res.LinkBuilder
import app.net.CommonUtils
import app.ui.ViewHelper
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.ui.WebActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 远程导航UseCase
 */
class RemoteNavigationUseCase(
    val thirdAppRepository: ThirdAppRepository,
    val paymentRepository: PaymentRepository,
    val sysRepository: SysRepository,
    val userRepository: UserRepository,
    val childRepository: ChildRepository,
) {
    /**
     * Built once per use case instance and shared by every execute call through DoBuySkuHandler.
     */
    private val paymentModel = PaymentProcessModel(paymentRepository, thirdAppRepository)

    /**
     * 处理远程导航请求
     * @param navigation 远程导航对象
     * @return 处理结果
     */
    suspend fun execute(context: Context, navigation: RemoteNavigation): NavigationResult {
        // A new chain is needed for each call because HandlerChain keeps its position in a mutable
        // index. A reused chain would start where the previous request stopped, and after one full
        // pass it would return None at once.
        val chain = RemoteNavigationUseCase.HandlerChain()
        // Order decides which handler sees a navigation first, and the first handler whose checks
        // pass wins. For destination "phone", twelve handlers (index 0 to 11) pass it on before
        // PhoneHandler at index 12 handles it.
        chain.addHandler(RemoteNavigationUseCase.EditProfileHandler())
        chain.addHandler(RemoteNavigationUseCase.ChildDetailHandler())
        chain.addHandler(RemoteNavigationUseCase.VipWebHandler(paymentRepository))
        chain.addHandler(RemoteNavigationUseCase.BindWxHandler())
        chain.addHandler(RemoteNavigationUseCase.DoBuyHandler(paymentRepository))
        chain.addHandler(RemoteNavigationUseCase.DoBuySkuHandler(paymentModel))
        chain.addHandler(RemoteNavigationUseCase.BuyPopHandler(paymentRepository))
        chain.addHandler(RemoteNavigationUseCase.MiniAppHandler(thirdAppRepository))
        chain.addHandler(RemoteNavigationUseCase.WebViewHandler())
        chain.addHandler(RemoteNavigationUseCase.SchemeHandler(childRepository))
        chain.addHandler(RemoteNavigationUseCase.SettingHandler())
        chain.addHandler(RemoteNavigationUseCase.NotificationSettingHandler())
        chain.addHandler(RemoteNavigationUseCase.PhoneHandler())
        chain.addHandler(RemoteNavigationUseCase.SupremeRecommendHandler())
        chain.addHandler(RemoteNavigationUseCase.ShowCouponDialogHandler(sysRepository))
        chain.addHandler(RemoteNavigationUseCase.ActiveCardDialogHandler(userRepository))
        chain.addHandler(RemoteNavigationUseCase.HideCardDialogHandler(userRepository))
        chain.addHandler(RemoteNavigationUseCase.SearchHandler(childRepository))
        chain.addHandler(RemoteNavigationUseCase.TabHandler())
        // WantContactHandler is last, at index 19. A destination no handler recognises pushes the
        // index to 20, which equals the list size, so the chain returns None.
        chain.addHandler(RemoteNavigationUseCase.WantContactHandler())

        // Parsed once and handed unchanged to every handler. It may be null, so each handler
        // guards the fields it reads.
        val payload = navigation.toPayLoad()
        // The chain is passed both as receiver and as argument. HandlerChain.handle ignores the
        // argument and always continues with itself.
        return chain.handle(context, navigation, payload, chain)
    }

    /**
     * 导航结果
     */
    sealed interface NavigationResult {
        /**
         * 编辑资料
         * @param actionName 操作名称
         */
        data class EditProfile(
            val actionName: String?,
            val viewFrom: String,
        ) : NavigationResult

        /**
         * 显示商品信息
         * @param info 商品信息
         * @param viewFrom 页面来源
         */
        data class ShowGoodInfo(
            val info: SkuListV2,
            val viewFrom: String,
            val selectVipLevel: Int
        ) : NavigationResult

        /**
         * 去购买
         * @param sku 商品信息
         */
        data class DoBuy(val sku: SkuListV2.SkuInfo) : NavigationResult

        /**
         * 去购买SKU
         * @param order 支付请求信息
         */
        data class DoBuySku(val order: PayRequestInfo) : NavigationResult

        /**
         * 显示优惠券信息
         * @param couponInfo 优惠券信息
         */
        data class CouponInfo(val couponInfo: AlertCoupon) : NavigationResult

        /**
         * 设置主Tab
         * @param tab 标签信息
         */
        data class MainTab(val tab: NameHolder) : NavigationResult

        /**
         * 设置主Tab的子Tab
         * @param tab 标签信息
         * @param subTab 子标签索引
         * @param toid 目标ID
         * @param sessiontype 会话类型
         */
        data class FavoritedTab(
            val tab: NameHolder,
            val subTab: Int,
            val toid: Long?,
            val sessiontype: Int?
        ) : NavigationResult

        /**
         * 显示搜索
         * @param firstSearch 是否第一次搜索
         */
        data class Search(val firstSearch: Boolean) : NavigationResult

        /**
         * 显示激活卡片
         * @param isNeedActive 是否需要激活
         */
        data class ActiveCard(val isNeedActive: Boolean) : NavigationResult

        /**
         * 显示隐藏卡片
         * @param isNeedHide 是否需要隐藏
         */
        data class HideCard(val isNeedHide: Boolean) : NavigationResult

        /**
         * 显示设置页面
         */
        data object Setting : NavigationResult

        /**
         * 绑定微信
         */
        data object BindWx : NavigationResult

        /**
         * 显示子用户详情
         * @param childId 子用户ID
         */
        data class ChildDetail(val childId: Long) : NavigationResult

        /**
         * 显示至尊推荐
         */
        data object SupremeFirstRecommend : NavigationResult

        /**
         * 显示想要联系
         */
        data object WantContact : NavigationResult

        /**
         * 不需要处理
         */
        data object None : NavigationResult
    }

    /**
     * Acts both as dispatcher and as the NavigationHandler given to each handler, so a handler's
     * call to chain.handle re-enters here and moves on to the next entry. Its state serves one
     * pass: once index reaches the end, every call returns None.
     */
    class HandlerChain : NavigationHandler {

        /**
         * Position of the next handler to run. Each handle call raises it by one and nothing here
         * lowers it. It is a public var, so outside writes also move the chain.
         */
        var index = 0

        private val handlers = mutableListOf<NavigationHandler>()

        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation, payload: RemoteNavigation.NavPayLoad?, chain: NavigationHandler
        ): NavigationResult {
            // Reached when every handler has passed the request on, or at once for an empty chain.
            if (index == handlers.size) {
                return NavigationResult.None
            } else {
                // The post-increment reads the current handler and advances before calling it, so
                // that handler's own call to chain.handle lands on the following one.
                val handler = handlers[index++]
                return handler.handle(context, navigation, payload, this)
            }
        }

        /**
         * Handlers run in the order added; adding the same handler twice makes it run twice.
         */
        fun addHandler(handler: NavigationHandler) {
            handlers.add(handler)
        }
    }

    /**
     * Contract for each link: return a result to stop the chain, or call chain.handle with the
     * same arguments to pass the navigation on.
     */
    interface NavigationHandler {
        suspend fun handle(
            context: Context,
            navigation: RemoteNavigation, payload: RemoteNavigation.NavPayLoad?, chain: NavigationHandler
        ): NavigationResult
    }

    class EditProfileHandler : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            val destination = navigation.destination
            return if (destination == "editInfo") {
                val data = payload
                // Payload type 2 gives "EDIT_DESC" and 6 gives "EDIT_UPLOAD_PHOTO". Any other
                // type, or a null payload, still yields an EditProfile result with a null action
                // name.
                val actionName = when (data?.type) {
                    2 -> "EDIT_DESC"
                    6 -> "EDIT_UPLOAD_PHOTO"
                    else -> null
                }
                // A null viewFrom becomes "", as in the other handlers that pass it on.
                NavigationResult.EditProfile(
                    actionName,
                    navigation.viewFrom ?: ""
                )
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class ChildDetailHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // A missing payload and a missing childId both become 0, and 0 counts as absent. So
            // "childDetail" without a nonzero id falls through, and since no later handler checks
            // that destination, it ends as None.
            val childId = payload?.childId ?: 0L
            return if (navigation.destination == "childDetail" && childId != 0L) {
                NavigationResult.ChildDetail(childId)
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    /**
     * Opens the VIP web page itself and always returns None for "vipweb".
     */
    class VipWebHandler(private val paymentRepository: PaymentRepository) : NavigationHandler {

        /**
         * Flow wrapper that sends every upstream URL through normalizeUrl and then absoluteUrl
         * before the downstream collector receives it.
         */
        class VipWebUrlFlow(private val flow: Flow<String>) : Flow<String> {
            class UrlDecodingCollector(private val downstream: FlowCollector<String>) :
                FlowCollector<String> {
                override suspend fun emit(value: String) {
                    val decodedInput = ApiUrls.normalizeUrl(value)
                    downstream.emit(ApiUrls.absoluteUrl(decodedInput))
                }
            }

            /**
             * Nothing runs until something collects. Each collect wraps the given collector in a
             * new UrlDecodingCollector over the same upstream flow.
             */
            override suspend fun collect(collector: FlowCollector<String>) {
                flow.collect(UrlDecodingCollector(collector))
            }
        }

        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            if (navigation.destination != "vipweb") {
                return chain.handle(context, navigation, payload, chain)
            }

            // A non-empty payload url is used as given, without the normalizing step. A null or
            // empty one falls back to the VIP level from observeVipLevel, turned into an order
            // page path and resolved by VipWebUrlFlow. first() suspends until one value arrives,
            // then stops collecting.
            val url = payload?.let { p -> p.url?.takeIf { it.isNotEmpty() } }
                ?: VipWebUrlFlow(paymentRepository.observeVipLevel().map { LinkBuilder.orderPagePath(it) }).first()

            // Only the source page is set; a null viewFrom becomes "".
            val extraWebData = WebActivity.ExtraWebData.ExtraWebDataBuilder()
                .setFrom(navigation.viewFrom ?: "").build()

            context.startActivity(
                WebActivity.WebActivityLauncher.createIntent(
                    context,
                    url,
                    extraWebData
                )
            )
            return NavigationResult.None
        }
    }

    class BindWxHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // Needs no payload; the caller performs the binding on receiving BindWx.
            return if (navigation.destination == "bindWx") {
                NavigationResult.BindWx
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class DoBuyHandler(private val paymentRepository: PaymentRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // The generic payload must carry a level; without one, "doBuy" falls through and ends
            // as None.
            val vipLevel = payload?.vipLevel
            if (navigation.destination != "doBuy" || vipLevel == null) {
                return chain.handle(context, navigation, payload, chain)
            }
            // Only the single requested level is asked for.
            val skuList = paymentRepository.getSkuList(
                levels = listOf(vipLevel)
            )
            // The returned list is filtered again by level, and the first match is taken.
            val sku = skuList.vipSkuList?.firstOrNull { it.level == vipLevel }
            // A null list, no match, or a match with a null id all end in an IllegalStateException
            // naming the level. This exception leaves execute instead of becoming None.
            if (sku?.id == null) {
                throw IllegalStateException("没有找到对应的商品：$vipLevel")
            }
            // The check above rules out a null sku, so it can be returned as non-null.
            return NavigationResult.DoBuy(sku)
        }
    }

    class DoBuySkuHandler(private val paymentModel: PaymentProcessModel): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // vipLevel only decides whether this handler applies. The purchase data itself comes
            // from the typed parse below.
            val vipLevel = payload?.vipLevel
            if (navigation.destination != "doBuySku" || vipLevel == null) {
                return chain.handle(context, navigation, payload, chain)
            }

            // A second, typed parse of the same navigation. A null result throws instead of
            // falling through.
            val doBuySkuPayload = navigation.toTypePayLoad(RemoteNavigation.DoBuySkuPayLoad::class.java)
                ?: throw IllegalStateException("payload解析失败")

            // The order comes from the shared PaymentProcessModel; any exception from pay
            // propagates out of execute.
            val order = paymentModel.pay(
                doBuySkuPayload.skuId,
                doBuySkuPayload.bizType,
                activityId = doBuySkuPayload.couponSn,
                count = doBuySkuPayload.payFrom,
            )

            return NavigationResult.DoBuySku(order)
        }
    }

    class BuyPopHandler(private val paymentRepository: PaymentRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {

            if (navigation.destination != "buyPop") {
                return chain.handle(context, navigation, payload, chain)
            }

            // Empty lists are turned into null, so an empty filter and a missing one reach
            // getSkuList the same way.
            val rightsList = payload?.rights?.takeIf { it.isNotEmpty() }
            val levelsList = payload?.levels?.takeIf { it.isNotEmpty() }

            // Called even when both filters are null.
            val skuList2 = paymentRepository.getSkuList(rightsList, levelsList)
            val viewFrom = navigation.viewFrom ?: ""
            // Defaults to 0 when the payload or its selectVipLevel is absent.
            val selectVipLevel = payload?.selectVipLevel ?: 0
            return NavigationResult.ShowGoodInfo(
                skuList2,
                viewFrom = viewFrom,
                selectVipLevel,
            )
        }
    }

    class MiniAppHandler(private val thirdAppRepository: ThirdAppRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            val path = payload?.path
            // Two destinations share this handler, and both need a path. Without one they fall
            // through and end as None.
            if ((navigation.destination != "miniapp" && navigation.destination != "live-miniapp") || path == null) {
                return chain.handle(context, navigation, payload, chain)

            }

            // Only "live-miniapp" sets the live flag passed to the launcher.
            val isLive = navigation.destination == "live-miniapp"
            thirdAppRepository.launchWXMiniApp(path, isLive)

            // The launch is done here, so the caller gets nothing to act on.
            return NavigationResult.None
        }
    }

    class WebViewHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {

            val url = payload?.url
            // Checking payload for null lets the lines below read its fields without safe calls.
            if (navigation.destination != "webview" || payload == null || url == null) {
                return chain.handle(context, navigation, payload, chain)
            }

            // An empty title is treated as no title.
            val title = payload.title?.takeIf { it.isNotEmpty() }
            // A missing showNavBar counts as 1. Any other value turns on setFitToTop; for example
            // 0 gives a page fitted to the top.
            val showNavBar = payload.showNavBar ?: 1

            val webData = WebActivity.ExtraWebData.ExtraWebDataBuilder()
                .setFitToTop(showNavBar != 1)
                .setTitle(title)
                .setFrom(navigation.viewFrom ?: "").build()

            // Starts WebActivity directly from the given context.
            context.startActivity(
                WebActivity.WebActivityLauncher.createIntent(
                    context,
                    url,
                    webData
                )
            )

            return NavigationResult.None
        }
    }

    class SchemeHandler(private val childRepository: ChildRepository) : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            val url = payload?.url
            // "scheme" and "browser" are handled alike; both need a url.
            if ((navigation.destination != "scheme" && navigation.destination != "browser") || url == null) {
                return chain.handle(context, navigation, payload, chain)
            }

            // An empty url is still consumed here: nothing is launched and None is returned.
            if (url.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                // Only URLs with this prefix are tracked, and only after the intent has been
                // started.
                if (url.startsWith("weixin://biz/ww/profile")) {
                    // runCatching discards any failure of the tracking call, so the launch already
                    // made still ends in None.
                    runCatching {
                        childRepository.addButlerTrack(navigation.viewFrom ?: "", true)
                    }
                }

            }
            return NavigationResult.None
        }
    }

    class SettingHandler : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // Needs no payload; the caller opens settings on receiving Setting.
            return if (navigation.destination == "setting") {
                NavigationResult.Setting
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class NotificationSettingHandler : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // The settings screen is opened here, so the result is None.
            return if (navigation.destination == "notificationSetting") {
                CommonUtils.openNotificationSettings(context)
                NavigationResult.None
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class PhoneHandler : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            return if (navigation.destination == "phone") {
                // payload?.content is passed as is and may be null.
                with(ViewHelper) { context.callPhone(payload?.content) }
                NavigationResult.None
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class SupremeRecommendHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // Needs no payload; the caller shows the recommendation on receiving
            // SupremeFirstRecommend.
            return if (navigation.destination == "supremeRecommend") {
                NavigationResult.SupremeFirstRecommend
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class ShowCouponDialogHandler(private val sysRepository: SysRepository) : NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // The check is inverted here: any destination other than "showAlert" goes on down the
            // chain.
            return if (navigation.destination != "showAlert") {
                chain.handle(context, navigation, payload, chain)
            } else {
                // A null payload or alertType skips the repository call. "showAlert" is consumed
                // either way: with no coupon the result is None.
                val coupon = payload?.alertType?.toInt()?.let { sysRepository.showOtherAlert(it) }
                if (coupon != null) {
                    NavigationResult.CouponInfo(coupon)
                } else {
                    NavigationResult.None
                }
            }
        }
    }

    class TabHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // Three destinations map to fixed tab names; note that "feed" maps to the name "home".
            return when {
                navigation.destination == "feed" -> NavigationResult.MainTab(
                    NameHolder("home")
                )

                navigation.destination == "moment" -> NavigationResult.MainTab(
                    NameHolder("moment")
                )

                navigation.destination == "mine" -> NavigationResult.MainTab(
                    NameHolder("mine")
                )

                navigation.destination == "favorited" -> {
                    // -1 stands for a missing payload or index.
                    val index = payload?.index ?: -1
                    // subTab becomes -10 when page equals "imdetail" ignoring case and both toid
                    // and sessiontype are present. For example, page "IMDetail", toid 42 and
                    // sessiontype 1 give -10. With toid null the payload index, or -1, is used
                    // instead. A null page compares as not equal.
                    NavigationResult.FavoritedTab(
                        NameHolder("contact"),
                        if (payload?.page.equals("imdetail", ignoreCase = true) &&
                            payload?.toid != null && payload.sessiontype != null
                        ) -10 else index,
                        payload?.toid,
                        payload?.sessiontype
                    )
                }

                else -> chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class SearchHandler(private val childRepository: ChildRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            return if (navigation.destination == "demandSearch") {
                // The demand status is fetched on every call, and its failure propagates.
                val searchDemandStatusResponse = childRepository.searchDemandStatusV2()
                // firstSearch is false only for status 2 or 3; for example, status 1 or 0 gives
                // true.
                NavigationResult.Search(
                    firstSearch = !(searchDemandStatusResponse.demandStatus == 2 || searchDemandStatusResponse.demandStatus == 3)
                )
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class ActiveCardDialogHandler(private val userRepository: UserRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            return if (navigation.destination == "showActiveCardPop") {
                // The parent user is loaded on each call; isNeedActive is true only when status is
                // 2.
                val user = userRepository.getParent()
                NavigationResult.ActiveCard(isNeedActive = user.status == 2)
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class HideCardDialogHandler(private val userRepository: UserRepository): NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            return if (navigation.destination == "showHideCardPop") {
                // Same lookup as the active-card handler, but isNeedHide is true only when status
                // is 1.
                val user = userRepository.getParent()
                NavigationResult.HideCard(isNeedHide = user.status == 1)
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }
    }

    class WantContactHandler: NavigationHandler {
        override suspend fun handle(
            context: Context,
            navigation: RemoteNavigation,
            payload: RemoteNavigation.NavPayLoad?,
            chain: NavigationHandler
        ): NavigationResult {
            // Last handler in the chain, so its fall-through call pushes the index to the end and
            // returns None.
            return if (navigation.destination == "wantContact") {
                NavigationResult.WantContact
            } else {
                chain.handle(context, navigation, payload, chain)
            }
        }

    }

}
