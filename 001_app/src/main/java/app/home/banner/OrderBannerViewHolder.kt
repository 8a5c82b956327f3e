/*
 * Shows a child's feed card in a new-user list row. Card content is delegated to a FeedCardHolder
 * built over the included header binding. A divider view acts as an overlay that opens an order
 * web page when tapped. Each bind sets the overlay's visibility from the user's new-user right,
 * fills the card, and toggles an optional register caption along with matching top padding.
 */
package app.home.banner

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentPanelBinding
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi.NewUserUi
import app.net.ApiUrls
import com.bumptech.glide.util.ViewPreloadSizeProvider as ValueProvider
import app.util.dp
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.WebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class OrderBannerViewHolder(
    parent: ViewGroup,
    requestManager: RequestManager,
    provider: ValueProvider<String>,
    listener: ChildActionListener,
    private val binding: ContentPanelBinding = ContentPanelBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    private val feedCardHelper: FeedCardHolder

    init {
        // A GONE view receives no taps, so this handler fires only when bind has left the overlay
        // visible.
        binding.dividerView.setOnClickListener{
            openOrderPage(it)
        }
        feedCardHelper = FeedCardHolder(
            parent,
            requestManager,
            provider,
            listener,
            binding.includedHeader,
        )
    }

    @SensorsDataInstrumented
    private fun openOrderPage(view: View){
        itemView.context.startActivity(
            WebActivity.createIntent(
                itemView.context,
                ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-plus-tab")),
                WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("register")
                    .build()
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(ui: NewUserUi) {
        val child = ui.childInfo.child
        // The overlay is hidden for users holding the new-user right, so only users without it can
        // tap through to the order page.
        binding.dividerView.visibility = if (ui.hasNewUserRight()) View.GONE else View.VISIBLE
        feedCardHelper.bind(child, CardUIParameter(isNewUserPage = true), ui.isSelfVip())
        val registerLabel = child.registerLabel
        // Both a null label and an empty label count as having no caption.
        val hasRegisterLabel = !registerLabel.isNullOrEmpty()
        binding.captionText.visibility = if (hasRegisterLabel) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.captionText.text = child.registerLabel
        // The top padding is 6 dp when a caption is shown and 0 when it is not. It is rewritten on
        // every bind, so a recycled row does not keep the previous item's padding. The other three
        // sides keep their current values.
        binding.root.setPadding(
            binding.root.paddingLeft,
            if (hasRegisterLabel) {
                itemView.dp(6)
            } else {
                0
            },
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
    }
}
