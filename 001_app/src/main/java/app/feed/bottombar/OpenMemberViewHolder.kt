/*
 * Fills a row with a PasterBanner's title, content and button text and sends the click to the
 * listener. The tracking type is a fixed string, not the banner's trackType. Unlike the countdown
 * rows, clicks are not gated on remaining time.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

class OpenMemberViewHolder(
    parent: ViewGroup, val listener: PasterClickListener, val binding: ItemDetailBinding =
        ItemDetailBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val spanSize = 8
    }

    private var item: PasterBanner? = null

    init {
        // This exposure event is sent once when the holder is created, not on each bindItem, so
        // rebinding a recycled holder does not log it again.
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "开通成家会员")
        itemView.setOnClickListener {
            // item stays null until bindItem runs, so earlier clicks are ignored.
            item?.let {
                SensorsAnalytics.trackWithPairs(
                    "homePatchClick",
                    "type" to "开通成家会员"
                )
                listener.onClick(it)
            }
        }
    }

    fun bindItem(paster: PasterBanner) {
        item = paster
        binding.textView3.text = paster.title
        binding.textView2.text = paster.content
        binding.textView1.text = paster.btnTitle

    }

}
