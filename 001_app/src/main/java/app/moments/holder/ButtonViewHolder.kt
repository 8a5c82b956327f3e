/*
 * Binds one button entry of a moment: a click records it on the owning moment and posts a
 * navigation event when the entry has a jump target. Optional style colors override the button's
 * look, on top of colors taken from the layout.
 */
package app.moments.holder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialButtonBinding2
import app.nav.params.NavigationParam
import app.ui.ViewHelper
import com.dordenix.garvelor.ui.moments.MomentViewModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem as MomentItemInfo
import org.greenrobot.eventbus.EventBus

// The binding names its views by their ids; the name this holder reads the button by.
private val MaterialButtonBinding2.btButton get() = button

/**
 * 动态中的按钮项
 */
internal class ButtonViewHolder(parent: ViewGroup, private val binding: MaterialButtonBinding2 = MaterialButtonBinding2.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root){
    /**
     * These are captured once from the freshly inflated layout, before any bind changes them, so
     * they stay the layout defaults for the life of this holder.
     */
    private val defaultBackgroundTint = binding.btButton.backgroundTintList
    private val defaultStrokeColor = binding.btButton.strokeColor
    private val defaultTextColors = binding.btButton.textColors

    fun bind(itemInfo: MomentItemInfo.ButtonType, outDataUI: MomentViewModel.MomentItem.DynamicItem) {
        binding.btButton.text = itemInfo.content
        with(ViewHelper) {
            binding.btButton.setDebouncedClickListener {
                outDataUI.trackClick(itemInfo)
                itemInfo.appJump?.let {
                    EventBus.getDefault().post(NavigationParam(it))
                }
            }
        }
        // Restoring the defaults first stops a recycled holder from keeping the previous entry's
        // colors when this entry has fewer styles or none.
        binding.btButton.setBackgroundTintList(defaultBackgroundTint)
        binding.btButton.setStrokeColor(defaultStrokeColor)
        binding.btButton.setTextColor(defaultTextColors)
        // 颜色格式错误时忽略样式
        runCatching {
            // Null styles or fields keep the default colors restored above.
            itemInfo.styles?.let { styles ->
                styles.backgroundColor?.let {
                    // Color.parseColor throws on a malformed string and runCatching swallows it,
                    // so earlier steps stay applied. With a valid background and a bad border
                    // color, the background is set while the border and text keep the defaults.
                    binding.btButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(it)))
                }
                styles.borderColor?.let {
                    binding.btButton.setStrokeColor(ColorStateList.valueOf(Color.parseColor(it)))
                }
                styles.color?.let {
                    binding.btButton.setTextColor(ColorStateList.valueOf(Color.parseColor(it)))
                }

            }
        }
    }
}
