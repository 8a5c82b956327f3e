/*
 * Binds a fixed row of four entries that needs no per-item data, so every click action is set once
 * at construction. Each click first records an analytics event under the same event name with the
 * entry's label, then posts a navigation request on the event bus. Three requests are built by
 * RemoteNavigation.createWebView with a title and the source "moment", and one points to a mini
 * program page by path.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageDividerBinding
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import app.nav.params.NavigationParam
import app.net.ApiUrls
import app.ui.ViewHelper
import com.dordenix.garvelor.data.sys.RemoteNavigation

// The binding names the four entries by their ids (top/bottom, left/right); the names this holder
// reads them by.
private val ImageDividerBinding.vClickSupreme get() = dividerTl
private val ImageDividerBinding.vClickMatchMaker get() = dividerTr
private val ImageDividerBinding.vClickUnderActive get() = dividerBl
private val ImageDividerBinding.vClickMessage get() = dividerBr

internal class SupremeViewHolder(
    parent: ViewGroup,
    private val binding: ImageDividerBinding = ImageDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(binding.root) {

    /**
     * The actions are set in init rather than in a bind method because they never change. The
     * helper's debounced click extension is reached through with().
     */
    init {
        with(ViewHelper) {
            binding.vClickSupreme.setDebouncedClickListener {
                AnalyticsTracker.track("secondTopBtn", "clickResult" to "至尊会员")
                // The relative page path goes through normalizeUrl and then absoluteUrl before it
                // becomes the web view's address, and the second entry builds its address the same
                // way.
                EventBus.getDefault().post(
                    NavigationParam(
                        RemoteNavigation.createWebView(
                            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-v3")),
                            "至尊会员权益介绍",
                            "moment"
                        )
                    )
                )
            }
            binding.vClickMatchMaker.setDebouncedClickListener {
                AnalyticsTracker.track("secondTopBtn", "clickResult" to "红娘服务")
                EventBus.getDefault().post(
                    NavigationParam(
                        RemoteNavigation.createWebView(
                            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-match-maker")),
                            "红娘服务",
                            "moment"
                        )
                    )
                )
            }
            binding.vClickUnderActive.setDebouncedClickListener {
                AnalyticsTracker.track("secondTopBtn",  "clickResult" to "线下活动")
                // 打开小程序内的线下活动页
                val payload = RemoteNavigation.NavPayLoad(
                    path = "/pages/packages/packageB/city-activity/city-activity"
                ).toJson()
                // Unlike the other three, this target is the JSON form of a payload holding a mini
                // program path, sent with the type string miniapp.
                EventBus.getDefault().post(NavigationParam(RemoteNavigation(payload, "miniapp", "moment")))
            }
            binding.vClickMessage.setDebouncedClickListener {
                AnalyticsTracker.track("secondTopBtn", "clickResult" to "防诈指南")
                // This entry gives a full fixed address, so it skips the URL helpers.
                EventBus.getDefault().post(
                    NavigationParam(
                        RemoteNavigation.createWebView(
                            "https://h5.service.example/common-h5.html?id=11&mark=&nopadding=true",
                            "防诈指南",
                            "moment"
                        )
                    )
                )

            }
        }
    }
}
