/*
 * Shows one child from a three-more-children item inside a VIP-styled block. Card actions pass
 * through ChildActionDelegate, which pairs the CardAdapter listener with a fixed CallTrackParam
 * tagged "vipBlock". The card itself is a FeedCardHolder on the included content layout, bound
 * with a default CardUIParameter.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludeWrapperBinding
import app.feed.card.CardAdapter
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.res.ResourceIds3
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

class VipBlockHolder(
    parent: ViewGroup,
    private val listener: CardAdapter.CardListener,
    requestManager: RequestManager,
    provider: Provider<String>,
    private val binding: IncludeWrapperBinding = IncludeWrapperBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder, so every child bound here reports the same tracking parameters.
     */
    private val childListener = ChildActionDelegate(
        listener,
        CallTrackParam("vipBlock", false, null, false, false, false, null, false, true, false, true)
    )
    /**
     * The existing contentInclude binding is passed, so the itemView cast only fills the parent
     * argument and nothing new is inflated.
     */
    private val feedCard = FeedCardHolder(itemView as ViewGroup, requestManager, provider, listener = childListener, binding.contentInclude)

    init {
        // Applied once at construction, not on each bind.
        binding.contentInclude.root.setBackgroundResource(ResourceIds3.vipCardBackground)
    }

    fun bind(homeChildUI: HomeItemUi.HomeThreeMoreChildItemUi) {
        feedCard.bind(
            child = homeChildUI.childInfo.child,
            cardUIParameter = CardUIParameter(),
            isSelfVip = homeChildUI.isSelfVip
        )
        // Runs after feedCard.bind on every bind, so these two colors are the last ones applied to
        // the footer's gradient text.
        binding.contentInclude.cardFooter.includedPanel.gradientTextView.setGradientColorStrings("#FFB55F", "#DB700E")
    }
}
