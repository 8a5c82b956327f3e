/*
 * Renders a highlighted recommended-child card in a RecyclerView and turns taps on it into
 * callbacks. The constructor decides once whether child actions go through a ChildActionDelegate
 * carrying fixed tracking parameters or go straight to the listener, and both sub-binders share
 * that choice. bind stores the child that every click handler reads, so taps before the first bind
 * do nothing. It also switches the layout between a recommend button and the bottom detail bar.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileDetailBinding
import app.child.Child
import app.db.migration.CallPriority
import app.feed.card.CardUIParameter
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.res.ResourceIds3
import app.ui.ViewHelper.setDebouncedClickListener
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

class TomorrowRecommendViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    provider: Provider2<String>,
    private val listener: RecommendListener,
    useDelegate: Boolean,
    private val binding: ProfileDetailBinding = ProfileDetailBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    private val trackParams = CallTrackParam(
        viewFrom = "firstRecommend",
        isFromHome = true,
        isHomeFirstRecommend = true
    )
    /**
     * With useDelegate true, child actions are wrapped so they carry trackParams; otherwise the
     * listener itself receives them.
     */
    private val delegate: ChildActionListener = if (useDelegate) {
        ChildActionDelegate(listener, trackParams)
    } else {
        listener
    }
    private val childInfoBinder = ChildItemHolder(itemView, provider, delegate, binding.profileCard)
    private val cardBottomBarBinder = CallButtonPresenter(delegate, binding.detailBar, requestManager)
    private var child: Child? = null

    init {
        binding.divider.setDebouncedClickListener {
            child?.let {
                delegate.onChildSelected(it)
            }
        }

        binding.button.setDebouncedClickListener {
            child?.let {
                // The button bypasses the delegate and always reports PRIORITY_RECOMMEND with the
                // fixed source string.
                listener.onRecommendAction(it, CallPriority.PRIORITY_RECOMMEND, "supreme")
            }
        }
        binding.root.setDebouncedClickListener {
            child?.let {
                // With useDelegate true the delegate was built as a ChildActionDelegate, so the
                // as? cast succeeds and the tap goes through it; otherwise the listener is called
                // directly.
                if (useDelegate) {
                    (delegate as? ChildActionDelegate)?.onChildSelected(it)
                } else {
                    listener.onChildSelected(it)
                }
            }
        }
    }

    fun bind(child: Child, buttonText: String, open: Boolean, tomorrow: Boolean) {
        this.child = child
        childInfoBinder.bind(requestManager, child, tomorrow)
        cardBottomBarBinder.bindChild(child, CardUIParameter(isHomeFirstRecommend = true), tomorrow)
        binding.profileCard.gradientText.setGradientColorStrings(
            startColor = "#FFB55F",
            endColor = "#DB700E"
        )
        val maxTimes2 = child.recPriorityContact == 1
        // Example: recPriorityContact 1 with open false shows the button and both dividers and
        // hides the detail bar; open true, or any other recPriorityContact, hides the button and
        // shows the bar.
        val showButton = !open && maxTimes2
        binding.button.text = buttonText
        binding.button.isVisible = showButton
        binding.divider.isVisible = showButton
        binding.footerDivider.isVisible = showButton
        binding.detailBar.root.isVisible = !showButton
        binding.profileCard.gradientText.setTextSize(30f)

        binding.profileCard.vipImage.isVisible = false
        binding.profileCard.imageView.isVisible = true
        // The icon follows maxTimes2 alone, so it does not change with open.
        binding.profileCard.imageView.setImageResource(
            if (maxTimes2) {
                ResourceIds3.icContactPriority
            } else {
                ResourceIds3.icContact
            }
        )
    }

    interface RecommendListener : CallActionListener {
        fun onRecommendAction(child: Child, quota: CallPriority?, from: String) = Unit
    }
}
