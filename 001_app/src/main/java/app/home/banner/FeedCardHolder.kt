/*
 * Binds a header-style child card. ChildCardHolder2 fills the card footer, CallButtonPresenter
 * drives the header using the card UI parameters, and ChildCardBinder sets the title's contact
 * tip. Callers can pass an existing HeaderCardBinding, and then parent is never used for
 * inflation.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderCardBinding
import app.child.Child
import app.feed.card.CardUIParameter
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import com.bumptech.glide.RequestManager

class FeedCardHolder(
    parent: ViewGroup,
    val requestManager: RequestManager,
    provider: Provider<String>,
    private val listener: ChildActionListener,
    private val binding: HeaderCardBinding = HeaderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind with the child shown.
     */
    var child: Child? = null

    private val childView = ChildCardHolder2(itemView, requestManager, provider, listener, binding.cardFooter)
    private val bottomBar = CallButtonPresenter(listener, binding.cardHeader, requestManager)

    fun bind(child: Child, cardUIParameter: CardUIParameter, isSelfVip: Boolean) {
        this.child = child
        childView.setChild(child, isSelfVip)
        // Unlike ChildCardHolder, the call presenter here also gets cardUIParameter.
        bottomBar.bindChild(child, cardUIParameter, isSelfVip)
        ChildCardBinder.bindContactTip(binding.cardTitle, child, cardUIParameter)
    }
}
