/*
 * Records add-butler tracking events for different entry points. invokeAddButler launches the
 * butler through the third-app repository, then reads a short link, then records a track whose
 * push flag depends on that link. invoke records a track with push false, and only for matching
 * navigations. Both run in the caller's scope, and both report any Exception instead of rethrowing
 * it.
 */
package app.butler2

import app.data.repository.ChildRepository
import app.data.repository.ThirdAppRepository
import app.error.ErrorReporter
import com.dordenix.garvelor.data.sys.RemoteNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddButlerUseCase(
    private val thirdAppRepository: ThirdAppRepository,
    private val childRepository: ChildRepository,
) {

    fun invokeAddButler(
        coroutineScope: CoroutineScope,
        addButler: AddButlerSource
    ) {
        coroutineScope.launch {
            try {
                // launchButler must finish before getShortLink is called. A null or "" link gives
                // push false, and "abc" gives push true.
                thirdAppRepository.launchButler(addButler)
                val shortLink = thirdAppRepository.getShortLink()
                childRepository.addButlerTrack(addButler.label, !shortLink.isNullOrEmpty())
            } catch (e: Exception) {
                // If launchButler throws, no track is recorded.
                ErrorReporter.reportException(e)
            }
        }
    }

    // Only navigations to the butler's homepage inside the mini app are tracked.
    fun invoke(
        coroutineScope: CoroutineScope,
        navigation: RemoteNavigation,
        addButler: AddButlerSource
    ) {
        if (navigation.destination != "miniapp") {
            return
        }

        // A null payload or path makes the expression null, which is not true, so the navigation
        // is ignored.
        if (navigation.toPayLoad()?.path?.contains("keeper-homepage") != true) {
            return
        }

        coroutineScope.launch {
            try {
                childRepository.addButlerTrack(addButler.label, push = false)
            } catch (e: Exception) {
                ErrorReporter.reportException(e)
            }
        }
    }

    /**
     * The use case reads only label. Several sources share a code and order, for example
     * HelpDialog and IM both use "CallHelpApp" and 1.
     */
    sealed class AddButlerSource(val code: String, val order: Int, val label: String) {
        data object HelpDialog : AddButlerSource("CallHelpApp", 1, "添加管家弹窗")
        data object IM : AddButlerSource("CallHelpApp", 1, "IM添加管家")
        data object IMTopButton : AddButlerSource("CallHelpApp", 1, "管家号置顶添加按钮")
        data object IMBottom : AddButlerSource("CallHelpApp", 1, "服务号底部按钮")
        data object OrderCenter : AddButlerSource("OrderCenter", 1, "订单中心")
        data object Self : AddButlerSource("AppProfile", 7, "我的-联系管家")
        data object RealName : AddButlerSource("RealName", 10, "实名认证")
        data object ChangePresentCity : AddButlerSource(
            "ChangePresentCity",
            7,
            "修改现居地"
        )

        /**
         * This source has the same code and order as RealName and differs only by label.
         */
        data object SuperH5 : AddButlerSource("RealName", 10, "至尊会员权益页")
        data object RisePriceDialog : AddButlerSource("RisePrice", 1, "涨价提醒")
        data object HomeApp : AddButlerSource("HomeApp", 1, "首页金刚区")

        data object HomeBottomBar : AddButlerSource("", -1, "贴片")
    }
}
