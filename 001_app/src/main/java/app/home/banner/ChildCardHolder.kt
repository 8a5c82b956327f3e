/*
 * Binds a child card. ChildItemHolder fills the footer, CallButtonPresenter drives the stats bar,
 * and ChildCardBinder sets the contact tip in the title. The image view shows only when
 * child.unLock2(isSelfVip) is true, and tapping it reports the currently bound child as dismissed.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.child.Child
import app.child.ChildAppend
import app.feed.card.CardUIParameter
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import com.bumptech.glide.RequestManager

class ChildCardHolder(
    parent: ViewGroup,
    val requestManager: RequestManager,
    provider: Provider<String>,
    listener: ChildActionListener,
    private val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read by the click handler, so a tap before the first bind does nothing.
     */
    var child: Child? = null

    private val childView = ChildItemHolder(itemView, provider, listener, binding.footer)
    private val bottomBar = CallButtonPresenter(listener, binding.statsBar, requestManager)

    init {
        // Registered once and reads child at click time, so a recycled holder reports its latest
        // child.
        binding.imageView.setOnClickListener {
            child?.let { listener.onChildDismissed(it) }
        }
    }

    /**
     * childAppend defaults to null and only reaches the contact tip.
     */
    fun bind(child: Child, cardUIParameter: CardUIParameter, isSelfVip: Boolean, childAppend: ChildAppend? = null) {
        this.child = child
        childView.bind(requestManager, child, isSelfVip)
        bottomBar.bindChild(child, isVipOrCallValid = isSelfVip)
        ChildCardBinder.bindContactTip(binding.titleView, child, cardUIParameter, childAppend)

        // Re-evaluated on every bind so a recycled holder does not keep the previous child's
        // visibility.
        binding.imageView.visibility = if (child.unLock2(isSelfVip)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
