/*
 * Renders a banner paster into a row's hint, value and label texts and, once bound, reports clicks
 * to analytics and hands the paster to the PasterClickListener.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeaderInfoBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

/**
 * @desc : 升级至尊会员
 */
class UpgradeSupremeViewHolder(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: HeaderInfoBinding = HeaderInfoBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    private var t: PasterBanner? = null

    /**
     * Runs at creation, so the exposure event counts created holders rather than bound items; t
     * stays null until bind, which makes early clicks no-ops.
     */
    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "升级至尊会员")
        itemView.setOnClickListener {
            t?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "升级至尊会员")
                listener.onPasterClick(it)
            }
        }
    }

    fun bind(paster: PasterBanner) {
        t = paster
        binding.hintText.text = paster.title
        binding.valueText.text = paster.content
        binding.labelText.text = paster.btnTitle
    }

    companion object
}
