/*
 * Shows one banner paster in a RecyclerView row and forwards clicks on it to the
 * PasterClickListener, logging exposure and click analytics events around the stored paster.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding2
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

/**
 * @desc : 添加管家
 */
class HousekeeperViewHolder(
    parent: ViewGroup,
    private val listener: PasterClickListener,
    private val binding: ThreeTextBinding2 = ThreeTextBinding2.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    private var t: PasterBanner? = null
    private var isShow = false


    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "添加管家")
        itemView.setOnClickListener {
            // Until bind has stored a paster, clicks are ignored.
            t?.let {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "添加管家")
                listener.onPasterClick(it)
            }
        }
    }

    fun bind(paster: PasterBanner) {
        t = paster
        // isShow lives on the holder, so the housekeeper exposure is logged on the first bind
        // only; rebinding a recycled holder with another paster logs nothing.
        if (!isShow) {
            isShow = true
            SensorsAnalytics.trackWithPairs("housekeeperExpose", "viewFromString" to "housekeeperTipsExpose")
        }
        binding.thirdText.text = paster.title
        binding.secondText.text = paster.content
        binding.firstText.text = paster.btnTitle
    }

    companion object
}
