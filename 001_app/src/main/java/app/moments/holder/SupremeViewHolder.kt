package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageDividerBinding
import app.data.repository.AnalyticsTracker
import app.nav.params.NavigationParam
import app.net.ApiUrls
import app.ui.ViewHelper
import com.dordenix.garvelor.data.sys.RemoteNavigation

/**
 * A fixed row of four entry buttons. It carries no per-item data, so listeners are set once at
 * creation.
 */
internal class SupremeViewHolder(
    parent: ViewGroup,
    private val binding: ImageDividerBinding = ImageDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(binding.root) {

    init {
        with(ViewHelper) {
            binding.vClickSupreme.setDebouncedClickListener {
                // Each click logs a "secondTopBtn" event with the button label before navigating,
                // and every target uses "moment" as its source.
                AnalyticsTracker.trackEvent("secondTopBtn", "clickResult" to "至尊会员")
                ja.c_2.c().k(
                    NavigationParam(
                        RemoteNavigation.create(
                            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-v3")),
                            "至尊会员权益介绍",
                            "moment"
                        )
                    )
                )
            }
            binding.vClickMatchMaker.setDebouncedClickListener {
                AnalyticsTracker.trackEvent("secondTopBtn", "clickResult" to "红娘服务")
                ja.c_2.c().k(
                    NavigationParam(
                        RemoteNavigation.create(
                            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-match-maker")),
                            "红娘服务",
                            "moment"
                        )
                    )
                )
            }
            binding.vClickUnderActive.setDebouncedClickListener {
                AnalyticsTracker.trackEvent("secondTopBtn",  "clickResult" to "线下活动")
                // 打开小程序内的线下活动页
                val payload = RemoteNavigation.NavPayLoad(
                    path = "/pages/packages/packageB/city-activity/city-activity"
                ).toJson()
                ja.c_2.c().k(NavigationParam(RemoteNavigation(payload, "miniapp", "moment")))
            }
            binding.vClickMessage.setDebouncedClickListener {
                AnalyticsTracker.trackEvent("secondTopBtn", "clickResult" to "防诈指南")
                ja.c_2.c().k(
                    NavigationParam(
                        RemoteNavigation.create(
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
