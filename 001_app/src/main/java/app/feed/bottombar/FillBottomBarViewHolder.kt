/*
 * Shows one banner in a bottom-bar row with three texts and passes row clicks to the listener. The
 * exposure event fires once in init, when the holder is created, not on each bind. Clicks before
 * the first bind do nothing because paster is still null.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding2
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

class FillBottomBarViewHolder internal constructor(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: ThreeTextBinding2 = ThreeTextBinding2.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound banner; only bind sets it, and the click handler reads it.
     */
    var paster: PasterBanner? = null
        private set

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "填写择偶要求")
        itemView.setOnClickListener {
            paster?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "填写择偶要求")
                listener.onPasterClick(paster!!)
            }
        }
    }

    fun bind(data: PasterBanner) {
        paster = data
        binding.thirdText.text = data.title
        binding.secondText.text = data.content
        binding.firstText.text = data.btnTitle
    }

    companion object

}
