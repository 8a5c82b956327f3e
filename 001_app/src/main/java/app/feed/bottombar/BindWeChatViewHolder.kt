/*
 * Shows one banner paster in a RecyclerView row, filling three text views from its title, content
 * and button title, and forwards row clicks to the PasterClickListener with analytics events.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding3
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

/**
 * @desc : 绑定微信
 */
class BindWeChatViewHolder(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: ThreeTextBinding3 = ThreeTextBinding3.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    private var t: PasterBanner? = null

    /**
     * The exposure event fires once per holder instance, when it is created, not on each bind, so
     * a recycled holder reports no new exposure.
     */
    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "绑定微信")
        itemView.setOnClickListener {
            t?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "绑定微信")
                listener.onPasterClick(it)
            }
        }
    }

    fun bind(paster: PasterBanner) {
        t = paster
        binding.titleView.text = paster.title
        binding.subtitleView.text = paster.content
        binding.vsView.text = paster.btnTitle
    }

    companion object
}
