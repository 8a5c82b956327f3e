/*
 * A row holder that inflates a two-text frame, recolors both texts once at creation when a color
 * is given, and clips the first text vertically as the fade scale changes.
 */
package app.list

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TwoTextFrameBinding
import app.profile.TagItem2
import kotlin.math.max
import kotlin.math.min
import ui.holder.FadeViewHolder

class ItemViewHolder(
    parent: ViewGroup,
    textColor: Int? = null,
    private val binding: TwoTextFrameBinding = TwoTextFrameBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) : FadeViewHolder(binding.root) {
    init {
        textColor?.let {
            binding.firstText.setTextColor(it)
            binding.secondText.setTextColor(it)
        }
    }

    override fun applyFadeScale(scale: Int, alpha: Float) {
        // Above 100 the first text is hidden. At or below 100 it is clipped by a percentage
        // offset: height 40 and scale 50 give offset 20, so rows 20 to 40 stay visible; scale -25
        // gives offset -10, so rows 0 to 30 stay visible.
        val isVisible = scale <= 100
        binding.firstText.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        if (isVisible) {
            // 按 scale 百分比偏移裁剪区域，只显示仍在原高度内的部分
            val offset = (binding.firstText.measuredHeight * 1f / 100 * scale).toInt()
            val top = max(0, offset)
            val bottom =
                min(binding.firstText.measuredHeight, binding.firstText.measuredHeight + offset)
            binding.firstText.clipBounds = Rect(
                0,
                top,
                binding.firstText.measuredWidth,
                bottom
            )
        }
    }

    fun bind(item: TagItem2?) {
        // A null item clears both texts.
        binding.firstText.text = item?.name ?: ""
        binding.secondText.text = item?.name ?: ""
    }
}
