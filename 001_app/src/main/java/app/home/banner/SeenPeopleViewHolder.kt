/*
 * Shows a previously viewed child's card in the home history list. The card's content comes from a
 * FeedCardHolder built over the header card binding. Card actions are routed through a
 * ChildActionDelegate that carries a fixed tracking parameter. A divider overlay asks the listener
 * for the view-history privilege when tapped. Each bind toggles that overlay, fills the card, and
 * then reapplies the footer gradient and the card background.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintWithPanelBinding
import app.db.migration.CallPriority
import app.feed.card.CardAdapter.CardListener
import app.feed.card.HomeItemUi.HomeHistoryChildItemUi
import app.feed.card.CardUIParameter
import com.bumptech.glide.util.ViewPreloadSizeProvider as ValueProvider
import app.res.Drawables
import app.ui.ViewHelper.setDebouncedClickListener
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam

class SeenPeopleViewHolder(
    parent: ViewGroup,
    private val listener: CardListener,
    requestManager: RequestManager,
    provider: ValueProvider<String>,
    private val binding: ConstraintWithPanelBinding = ConstraintWithPanelBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root){
    /**
     * This one parameter is shared by the card actions and the overlay's privilege request, so
     * both report the same history source.
     */
    private val trackParam = CallTrackParam("selectedSeenPeople", isHomeHistory = true, isFromHistory = true)
    private val seenPeopleHelper: ChildActionDelegate
    private val feedCardHelper: FeedCardHolder


    init {
        // The delegate, not the raw listener, is handed to the card helper, so every card action
        // passes through it together with trackParam.
        seenPeopleHelper = ChildActionDelegate(listener,trackParam)
        feedCardHelper = FeedCardHolder(
            itemView as ViewGroup,
            requestManager,
            provider,
            seenPeopleHelper,
            binding.headerCard
        )

        // Tapping the overlay requests the VIEW_HISTORY privilege instead of opening the card.
        binding.divider.setDebouncedClickListener {
            listener.onPrivilegeRequired(
                CallPriority.VIEW_HISTORY,
                trackParam,
            )
        }
    }

    fun bind(homeChildUI: HomeHistoryChildItemUi) {
        // The click overlay only covers the card while the user lacks the right to view it
        binding.divider.visibility = if (homeChildUI.hasRight()) View.GONE else View.VISIBLE

        feedCardHelper.bind(
            homeChildUI.childInfo.child,
            CardUIParameter(isHomeHistory = true),
            homeChildUI.isSelfVip()
        )
        // The footer gradient colours and the card background are set after the card helper's bind
        // on every call, so they are applied last and a recycled holder gets them again.
        val left = binding.headerCard.cardFooter.includedPanel
        left.gradientTextView.setGradientColorStrings("#FFB55F","#DB700E")
        binding.headerCard.root.setBackgroundResource(Drawables.cardBackground)
    }
}
