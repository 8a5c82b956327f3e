/*
 * Binds a button card into a RecyclerView row. bind fills the button text and the label from a
 * CardType and loads its background URL into the icon image through the given Glide
 * RequestManager. It also sets a click handler that reports the click on the DynamicItem before
 * any navigation happens.
 */
package app.moments.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.moments.MomentViewModel.MomentItem.DynamicItem
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem.CardType
import app.binding.MaterialButtonBinding3 as MaterialButtonBinding
import org.greenrobot.eventbus.EventBus
import app.nav.params.NavigationParam
import app.ui.ViewHelper

// The binding names its views by their ids; the name this holder reads the button by.
private val MaterialButtonBinding.btButton get() = materialButton

class ButtonCardHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val binding: MaterialButtonBinding = MaterialButtonBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemInfo: CardType, outDataUI: DynamicItem) {
        binding.btButton.text = itemInfo.buttonText
        binding.labelText.text = itemInfo.content
        requestManager.load(itemInfo.backgroundUrl).into(binding.iconImage)
        with(ViewHelper) {
            binding.btButton.setDebouncedClickListener {
                outDataUI.trackClick(itemInfo)
                // Navigation happens only when appJump is non-null. Inside apply, this is the
                // appJump value, which is wrapped in a NavigationParam and posted to the default
                // EventBus for whichever subscriber handles it.
                itemInfo.appJump?.apply {
                    EventBus.getDefault().post(
                        NavigationParam(this)
                    )
                }
            }
        }
    }
}
