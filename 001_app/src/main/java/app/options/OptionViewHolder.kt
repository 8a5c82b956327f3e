/*
 * Option row built on a two-text layout. bind puts the item's name into both texts, and
 * applyFadeScale hides the first text or clips it according to a percentage.
 */
package app.options

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TwoTextFrameBinding
import app.profile.TagItem2
import kotlin.math.max
import kotlin.math.min
import ui.holder.FadeViewHolder

class OptionViewHolder(
  parent: ViewGroup,
  private val binding: TwoTextFrameBinding = TwoTextFrameBinding.inflate(LayoutInflater.from(parent.context), parent, false),
) : FadeViewHolder(binding.root) {

  override fun applyFadeScale(percent: Int, scale: Float) {
    // A percent above 100 hides the first text and skips the clipping.
    val visible = percent <= 100
    binding.firstText.visibility = if (visible) View.VISIBLE else View.INVISIBLE

    if (!visible) return

    // Clip the content vertically in proportion to the percentage.
    val textView = binding.firstText
    // Example: measuredHeight 80 and percent 25 give translateY 20, so the clip spans 20 to 80.
    // Percent -25 gives -20, so the clip spans 0 to 60.
    val translateY = (textView.measuredHeight / 100f * percent).toInt()
    val clipTop = max(0, translateY)
    val clipBottom = min(textView.measuredHeight, translateY + textView.measuredHeight)

    textView.clipBounds = Rect(0, clipTop, textView.measuredWidth, clipBottom)
  }

  fun bind(item: TagItem2?) {
    // A null item shows empty text in both views.
    binding.firstText.text = item?.name ?: ""
    binding.secondText.text = item?.name ?: ""
  }
}
