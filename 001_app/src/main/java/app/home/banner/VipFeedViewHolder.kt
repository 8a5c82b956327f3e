/*
 * Shows one child card in the supreme-plus list, drawn by a CardIndexHolder over the included
 * binding. Card clicks reach the listener through a ChildActionDelegate tagged "vipBlock". Unlike
 * the locked block row, this holder attaches no clicks of its own and passes an exposure index to
 * the card.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IncludedSingleBinding
import app.feed.card.CardAdapter
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi.HomeThreeMoreChildItemSupremePlusUi
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

class VipFeedViewHolder(parent: ViewGroup, private val listener: CardAdapter.CardListener, requestManager: RequestManager, provider: Provider2<String>, private val binding: IncludedSingleBinding = IncludedSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(binding.root) {

    private val feedCardBinder: CardIndexHolder
    private val clickHandler: ChildActionDelegate


    init {
        // The tracking parameters are created once per holder and reused for every child bound to
        // it.
        clickHandler = ChildActionDelegate(listener,CallTrackParam(
            "vipBlock", false, null, false, false, false, null, false, true, false, true
        ))
        feedCardBinder = CardIndexHolder(
            itemView as ViewGroup,
            requestManager,
            provider,
            clickHandler,
            binding.includedBinding
        )

    }

    fun bind(homeChildUI: HomeThreeMoreChildItemSupremePlusUi) {
        // A null exposeIndex falls back to 0.
        feedCardBinder.bind(homeChildUI.child.child, CardUIParameter(isList = true),homeChildUI.exposeIndex ?: 0,homeChildUI.isSelfVip)
    }

}
