/*
 * Shows a footer row with two tappable labels. The label text asks the listener for
 * onViewAllClick, and the value text asks for onViewLock at recommend priority.
 * updateVipVisibility hides the value text when isFirstRecommendRight is true.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabelValueBinding
import app.db.migration.CallPriority
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import app.ui.ViewHelper
import com.dordenix.garvelor.data.track.CallTrackParam

class VipActionViewHolder(parent: ViewGroup,
                          private val listener: CardAdapter.CardListener,
                          private val binding: LabelValueBinding = LabelValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder, so every value tap sends the same parameters.
     */
    private val trackParam: CallTrackParam = CallTrackParam(
        "firstRecommend", false, null, false, false, false, null, false, false, false, true,
        null, false, false, false, false, true
    )

    init {
        // with(ViewHelper) brings its setDebouncedClickListener extension into scope for both
        // views.
        with(ViewHelper) {
            binding.labelText.setDebouncedClickListener {
                listener.onViewAllClick()
            }

            binding.valueText.setDebouncedClickListener {
                listener.onViewLock(CallPriority.PRIORITY_RECOMMEND, trackParam)
            }
        }
    }

    fun updateVipVisibility(ui: HomeItemUi.SupremeFirstRecommendFooterItemUi) {
        // GONE rather than INVISIBLE, so the hidden text gives up its space in the row.
        binding.valueText.visibility = if (ui.isFirstRecommendRight) View.GONE else View.VISIBLE
    }


    interface ActionListener {
        /**
         * Has an empty default body, so implementers need not override it.
         */
        fun onViewAllClick() {

        }
    }

}
