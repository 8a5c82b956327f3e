/*
 * Shows an entrance row with two tappable cards: the top one for visitors and the bottom one for
 * search. Each tap first logs a "homeTopButton" event with its type, then calls the matching
 * listener method. bind fills in the visitor count text, a new-visitor badge, a trial decorator,
 * and the visitor avatar.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaItemBinding
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi.HomeIconsEntranceUi
import app.ui.ViewHelper.setDebouncedClickListener
import app.text.SpanTextBuilder
import com.bumptech.glide.RequestManager

class VisitSearchViewHolder(parent: ViewGroup, private val requestManager: RequestManager,private val listener:VisitSearchListener , private val binding: MediaItemBinding = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * All callbacks default to empty bodies. onCardClick is never called from this holder.
     */
    interface VisitSearchListener{

        fun onCardClick(){

        }

        fun onVisitClick(){

        }
        fun onSearchClick(){

        }
    }

    init {
        binding.cardTop.setDebouncedClickListener {
            trackHomeTopButton("visitor")
            listener.onVisitClick()
        }
        binding.cardBottom.setDebouncedClickListener {
            trackHomeTopButton("accurate")
            listener.onSearchClick()
        }
    }

    private fun trackHomeTopButton(type: String?) {
        // The single type pair is spread as vararg properties. A null type is passed as it is.
        SensorsAnalytics.track(
            "homeTopButton",
            *arrayOf<Pair<String, Any?>>("type" to type)
        )
    }

    fun bind(ui: HomeIconsEntranceUi) {
        binding.tvTitle.text = "${ui.visitCount}人看过你"
        val nums = ui.newVisitCount
        // The badge shows only when newVisitCount is above 0. For zero or negative counts it is
        // hidden and its old text is left untouched.
        binding.tvPicCount.visibility = if (nums > 0) View.VISIBLE else View.GONE
        if (binding.tvPicCount.visibility == View.VISIBLE) {
            // Builds "+" followed by the count capped at 99, so 150 shows "+99" and 5 shows "+5".
            binding.tvPicCount.text = SpanTextBuilder()
                .append("+")
                .setTextSize(12, true)
                .setSpacing(2)
                .append(if (nums > 99) "99" else nums.toString())
                .build()
        }

        // The decorator is visible only while the search-demand trial flag is set.
        binding.ivAccessDecorator.visibility = if (ui.showSearchDemandTrial)
            View.VISIBLE
        else
            View.GONE

        // Loads the avatar again on each bind, so a recycled row replaces the previous item's
        // image.
        requestManager.load(ui.visitAvatar).into(binding.ivImg2)

    }
}
