/*
 * Shows one banner's title, content and button text in a list row and forwards clicks on the whole
 * row to the listener with the banner bound last. The exposure event is sent from the constructor,
 * so a recycled holder that rebinds a new banner sends no further exposure.
 */
package app.feed.bottombar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextsBinding
import app.child.PasterBanner
import app.data.repository.SensorsAnalytics

class BlindDateNoteViewHolder(parent: ViewGroup, private val listener: PasterClickListener,
    private val binding: ConstraintTextsBinding
            = ConstraintTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
): RecyclerView.ViewHolder(binding.root) {
    private var item: PasterBanner? = null

    init {
        SensorsAnalytics.trackWithPairs("homePatchExpose", "type" to "填写相亲说明")
        itemView.setOnClickListener {
            // item stays null until bind runs, so a click before the first bind sends neither the
            // click event nor the callback.
            item?.apply {
                SensorsAnalytics.trackWithPairs("homePatchClick", "type" to "填写相亲说明")
                listener.onPasterClick(this)
            }
        }
    }

    fun bind(paster: PasterBanner){
        this.item = paster
        binding.titleText.text = paster.title
        binding.messageText.text = paster.content
        binding.confirmText.text = paster.btnTitle
    }


}
