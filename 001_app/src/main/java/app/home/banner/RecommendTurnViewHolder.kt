/*
 * Shows a recommend banner whose image reflects a turn value and whose label reflects a contact
 * value. bind stores the banner and updates both views. The click handlers set up in init read
 * that stored banner and report to RecommendTurnListener.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintGridBinding
import app.child.SupremeFirstRecommendTitleBanner
import app.feed.card.HomeItemUi
import app.res.ResourceIds3
import app.ui.ViewHelper

class RecommendTurnViewHolder(
    parent: ViewGroup, private val listener: RecommendTurnListener,
    private val binding: ConstraintGridBinding = ConstraintGridBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind, so taps before then do nothing.
     */
    private var recommend: SupremeFirstRecommendTitleBanner? = null

    init {
        with(ViewHelper) {
            // Toggles between turn state 1 and 2
            binding.firstImage.setDebouncedClickListener {
                recommend?.let {
                    // Reports the opposite state: turn 1 sends 2, and any other value sends 1.
                    listener.onTurnClick(if (it.turn == 1) 2 else 1)
                }
            }
            binding.firstLabel.setDebouncedClickListener {
                recommend?.let {
                    // Passes the current contact value unchanged; the listener decides what it
                    // becomes.
                    listener.onContactClick(it.contact)
                }
            }
        }
    }

    fun bind(ui: HomeItemUi.SupremeFirstRecommendBannerEnableUi) {
        recommend = ui.banner
        binding.firstImage.setImageResource(
            if (recommend!!.turn == 1) {
                ResourceIds3.id_lower_p1
            } else {
                ResourceIds3.id_m
            }
        )
        // Contact 1 shows the members-only text; any other value shows the everyone text.
        binding.firstLabel.text = if (recommend!!.contact == 1) "仅至尊会员" else "所有人"
    }

    interface RecommendTurnListener {
        fun onTurnClick(position: Int) {}
        fun onContactClick(type: Int) {}
    }
}
