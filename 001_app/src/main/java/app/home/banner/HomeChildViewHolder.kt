/*
 * Builds the card for a child in the home want-contact list by reusing the shared feed card holder
 * with a want-contact background and tracking parameters. The constructor inflates the layout and
 * creates one ChildActionDelegate tagged as a home want-contact call. It passes that delegate, the
 * Glide manager and the preload provider to a FeedCardHolder built on the included content. bind
 * then forwards each item to that holder as a list card and applies the footer gradient again.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludedContentBinding
import app.feed.card.CardAdapter
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.res.ResourceIds3
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * 想联系列表中的孩子卡片
 */
class HomeChildViewHolder(
    parent: ViewGroup,
    private val listener: CardAdapter.CardListener,
    requestManager: RequestManager,
    provider: Provider2<String>,
    private val binding: IncludedContentBinding =
        IncludedContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {
    private val presenter: ChildActionDelegate
    private val cardBinder: FeedCardHolder
    init {
        binding.includedContent.root.setBackgroundResource(ResourceIds3.bgWantContactCard)
        val param = CallTrackParam(
            "wantContact",
            isHomeWantContact = true,
            isFromHome = true
        )
        presenter = ChildActionDelegate(listener, param)
        cardBinder = FeedCardHolder(
            itemView as ViewGroup,
            requestManager,
            provider,
            presenter,
            binding.includedContent
        )
    }

    fun bind(homeChildUI: HomeItemUi.HomeWantContactChildItemUi) {
        cardBinder.bind(
            homeChildUI.child,
            cardUIParameter = CardUIParameter(isList = true),
            isSelfVip = homeChildUI.isSelfVip
        )
        // This runs after cardBinder.bind on every bind, so it replaces any colors that call set
        // on this view.
        binding.includedContent.cardFooter.includedPanel.gradientTextView.setGradientColorStrings(
            "#FFB55F",
            "#DB700E"
        )
    }
}
