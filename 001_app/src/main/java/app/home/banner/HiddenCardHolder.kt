/*
 * Drives a blur overlay on a child card. bind shows the overlay and its message for hidden,
 * modified or forbidden states, and the button sends the bound child to HiddenCardListener.onHide.
 */
package app.home.banner

import android.view.View
import app.binding.BlurOverlayBinding
import app.child.Child

class HiddenCardHolder(private val listener: HiddenCardListener, private val binding: BlurOverlayBinding) {

    interface HiddenCardListener {
        fun onHide(child: Child)
    }

    /**
     * Null until bind runs, so earlier button taps are ignored.
     */
    private var selectedChild: Child? = null
    init {
        binding.button.setOnClickListener {
            selectedChild?.let { listener.onHide(it) }
        }
    }

    fun bind(child: Child) {
        selectedChild = child

        // 按卡片状态决定是否显示遮罩
        val showText = (child.status == 2) || child.modifyInfo == true || (child.forbiddenStatus == 2) || (child.forbiddenStatus == 4) || child.status == 3
        // Shown for status 2 or 3, modifyInfo true, or forbiddenStatus 2 or 4.
        binding.group.visibility = if (showText) View.VISIBLE else View.GONE
        // Status 2 outranks modifyInfo. Every other case, including a hidden overlay, gets the
        // hidden-card text.
        if (child.status == 2) {
            binding.titleText.text = "对方已经隐藏了相亲卡"
        } else if (child.modifyInfo == true) {
            binding.titleText.text = "对方已修改孩子的重要资料"
        } else {
            binding.titleText.text = "对方已经隐藏了相亲卡"
        }
    }
}
