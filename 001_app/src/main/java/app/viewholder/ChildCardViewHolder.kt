/*
 * Binds one child card. The constructor splits the card's binding across helper holders: item
 * content with footer, the call button bar, a blur overlay for hidden cards, and a title record.
 * bindChild records the child, then gives it to each holder in turn and sets the contact tip on
 * the title. The image view is made visible once at construction, and its debounced click reports
 * the current child to the listener's onMoreClick.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlurOverlayBinding
import app.binding.CardDetailBinding
import app.binding.ViewTitleBinding
import app.child.Child
import app.child.ChildAppend
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.feed.card.CardUIParameter
import app.home.banner.CallButtonPresenter
import app.home.banner.ChildActionListener
import app.home.banner.ChildCardBinder
import app.home.banner.ChildItemHolder
import app.home.banner.ChildRecordBinder
import app.home.banner.HiddenCardHolder
import app.ui.ViewHelper
import com.bumptech.glide.RequestManager

class ChildCardViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    lastChildProvider: Provider<String>,
    listener: ChildActionListener,
    hideListener: HiddenCardHolder.HiddenCardListener,
    private val binding: CardDetailBinding = CardDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    private val componentHolder = binding.run {
        ChildItemHolder(
                itemView,
                lastChildProvider,
                listener,
                footer)
    }
    private val bottomBarHolder = binding.run {
        CallButtonPresenter(
                listener,
                statsBar,
                requestManager
        )
    }
    private val hiddenCardHolder = HiddenCardHolder(
            hideListener,
            BlurOverlayBinding.bind(binding.root)
    )
    private val setRecordHolder = ChildRecordBinder(
            ViewTitleBinding.bind(binding.root)
    )
    private var currentChild: Child? = null

    init {
        binding.image.run {
            isVisible = true
            with(ViewHelper) {
                setDebouncedClickListener {
                    // A click before the first bind does nothing because currentChild is still
                    // null.
                    currentChild?.let { listener.onMoreClick(it) }
                }
            }
        }
    }

    fun bindChild(child: Child, cardUIParameter: CardUIParameter, childAppend:ChildAppend?=null, selfVip: Boolean) {
        // This is set before the holders bind, so a later click reports this child.
        currentChild = child
        componentHolder.bind(requestManager, child, selfVip)
        // No second value is passed to the call button bar here; it only gets the child and
        // selfVip.
        bottomBarHolder.bindChild(child, null, selfVip)
        ChildCardBinder.bindContactTip(binding.title, child, cardUIParameter, childAppend)
        hiddenCardHolder.bind(child)
        setRecordHolder.bind(child)
    }

}
