/*
 * A list row that wraps a child card inside a header layout. It builds a ChildCardViewHolder over
 * its own root view and hands it the header's infoBar binding to use as the card binding. It keeps
 * the last bound ChildInfo so that a separator click can report that child to the listener.
 * bindChildInfo must run before the separator click does anything.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderBinding2 as HeaderBinding
import app.child.ChildInfo
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.feed.card.CardUIParameter
import app.home.banner.ChildActionListener
import app.home.banner.HiddenCardHolder
import com.bumptech.glide.RequestManager

class ChildCardItemViewHolder(
    parent: ViewGroup,
    requestManager: RequestManager,
    lastChildProvider: Provider<String>,
    listener: ChildActionListener,
    hiddenCardListener: HiddenCardHolder.HiddenCardListener,
    binding: HeaderBinding = HeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    private val cardHolder = ChildCardViewHolder(
            binding.root,
            requestManager,
            lastChildProvider,
            listener,
            hiddenCardListener,
            binding.infoBar
    )
    /**
     * This stays null until the first bind, so separator clicks before then are ignored.
     */
    private var childInfo: ChildInfo? = null

    init {
        binding.separator.setOnClickListener {
            childInfo?.let { listener.onChildSelected(it.child) }
        }
    }

    fun bindChildInfo(childInfo: ChildInfo, cardUIParameter: CardUIParameter, fromChat: Boolean) {
        this.childInfo = childInfo
        val child = childInfo.child
        // fromChat is passed to the card as its selfVip argument.
        cardHolder.bindChild(child, cardUIParameter, childInfo.childAppend, fromChat)
    }
}
