/*
 * Binds a feed card under a numbered index badge. The badge background depends on the child's
 * gender, and the card body is handed to a FeedCardHolder built on the included panel.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameContainerBinding
import app.child.Child
import app.feed.card.CardUIParameter
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider
import app.res.ResourceIds3
import com.bumptech.glide.RequestManager

class CardIndexHolder(
    parent: ViewGroup,
    requestManager: RequestManager,
    provider: Provider<String>,
    listener: ChildActionListener,
    private val binding: FrameContainerBinding = FrameContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Passing binding.includedPanel makes the nested holder fill this layout instead of inflating
     * its own.
     */
    private val feedCard = FeedCardHolder(parent, requestManager, provider, listener, binding.includedPanel)

    fun bind(child: Child, cardUIParameter: CardUIParameter, index: Int, isSelfVip: Boolean) {

        // Gender 1 gets its own badge background; every other value, including unknown ones, uses
        // the default.
        binding.titleText.setBackgroundResource(if (child.gender == 1) {
            ResourceIds3.cardIndexBgGender1
        } else {
            ResourceIds3.cardIndexBgDefault })
        // Index 0 or below hides the badge. Below 10 a zero is prefixed, so 3 shows "03" and 12
        // shows "12".
        binding.titleText.isVisible = index > 0
        binding.titleText.text = if (index < 10) "0$index" else "$index"
        feedCard.bind(child, cardUIParameter, isSelfVip)
    }
}
