/*
 * Shows one locked child card in the VIP block. Construction hides the header image, sets its
 * background, and makes a tap on the divider call onViewLock with the user-list lock priority.
 * Card drawing is handed to a ChildCardHolder built over the item view and header binding. That
 * holder's clicks go through a ChildActionDelegate that forwards them to the listener with the
 * same tracking parameters.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintSectionBinding
import app.db.migration.CallPriority
import app.feed.card.CardAdapter
import app.feed.card.CardUIParameter
import app.feed.card.HomeItemUi.HomeThreeMoreLockedChildItemUi
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.res.ResourceIds3
import app.ui.ViewHelper.setDebouncedClickListener
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

class VipBlockViewHolder(parent: ViewGroup, private val listener: CardAdapter.CardListener, requestManager: RequestManager,provider: Provider2<String>, private val binding: ConstraintSectionBinding = ConstraintSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(binding.root) {

    private val feedCardBinder: ChildCardHolder
    private val clickHandler: ChildActionDelegate

    /**
     * One parameter object, tagged "vipBlock", is shared by the divider click and the card click
     * delegate, so both report the same source.
     */
    private val trackParam = CallTrackParam(
        "vipBlock", false, null, false, false, false, null, false, true, false, true
    )


    init {
        binding.header.imageView.visibility = View.GONE
        binding.header.root.setBackgroundResource(ResourceIds3.bg_service_action_card)
        binding.divider.setDebouncedClickListener {
            listener.onViewLock(CallPriority.VIEW_LOCK_USER_LIST,trackParam)
        }

        // The delegate is created before the card holder because the holder takes it as an
        // argument.
        clickHandler = ChildActionDelegate(listener,trackParam)
        feedCardBinder = ChildCardHolder(
            itemView as ViewGroup,
            requestManager,
            provider,
            clickHandler,
            binding.header
        )
    }

    fun bind(homeChildUI: HomeThreeMoreLockedChildItemUi) {
        feedCardBinder.bind(homeChildUI.child.child, CardUIParameter(isList = true),homeChildUI.isSelfVip)
        // Runs after the card bind on every bind call, so the footer text ends with this orange
        // gradient.
        binding.header.footer.gradientText.setGradientColorStrings("#FFB55F","#DB700E")
    }

}
