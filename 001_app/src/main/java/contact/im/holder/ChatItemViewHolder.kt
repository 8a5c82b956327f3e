/*
 * Wraps a ChildCardHolder inside an inflated frame so that a card item can appear as a chat row.
 * The constructor inflates FrameIncludeBinding, builds the inner holder with the frame root as its
 * parent, and adds that holder's view into the frame. bind then passes each CardItem's child and
 * VIP flag to the inner holder.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.ChildCardHolder
import app.home.banner.ChildActionListener as ValueCallback
import app.feed.card.CardUIParameter
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.CardItem
import app.binding.FrameIncludeBinding
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider

class ChatItemViewHolder(
    private val parent: ViewGroup,
    private val requestManager: RequestManager,

    provider: Provider<String>,
    listener: ValueCallback,
    binding: FrameIncludeBinding = FrameIncludeBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * Assigned once in init, because it needs the provider and listener constructor parameters,
     * which are not kept as properties.
     */
    private val contentPresenter: ChildCardHolder
    fun bind(ui: CardItem) {
        val child = ui.child
        // Each bind passes a fresh default CardUIParameter.
        contentPresenter.bind(child, CardUIParameter(), ui.isSelfVip)
    }

    init {

        contentPresenter = ChildCardHolder(
            itemView as ViewGroup,
            requestManager,
            provider,
            listener,
        )
        // Adding the inner view to the frame root is what puts the card on screen; itemView and
        // binding.root are the same view.
        binding.root.addView(contentPresenter.itemView)
    }

}
