/*
 * Displays a block whose message text, when tapped, reports CallPriority.VIEW_LOCK_USER_LIST to
 * the listener together with fixed home-page tracking parameters.
 */
package app.home.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding3
import app.db.migration.CallPriority
import app.ui.ViewHelper.setDebouncedClickListener
import com.dordenix.garvelor.data.track.CallTrackParam

class VipBlockViewHolder2(
    parent: ViewGroup,
    private val listener: VipBlockListener,
    private val binding: FrameTextBinding3 = FrameTextBinding3.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder and passed unchanged on every tap.
     */
    private val vipTrackParam = CallTrackParam(
        viewFrom = "vipBlock",
        isFormThreeMore = true,
        isFromHome = true
    )

    init {
        // Only messageText handles taps; clicks elsewhere in the block are not reported here.
        binding.messageText.setDebouncedClickListener {
            listener.onViewLock(CallPriority.VIEW_LOCK_USER_LIST, vipTrackParam)
        }
    }

    interface VipBlockListener {
        fun onViewLock(limitRight: CallPriority, callTrackParam: CallTrackParam) = Unit
    }
}
