/*
 * Shows or hides the VIP tip on a recommend item from an (isVip, unlockCount) pair.
 */
package com.dordenix.garvelor.ui.feed.list

import android.view.View
import databinding.RecommendItemBinding
import app.text.SpanTextBuilder as TextSpanBuilder

class UnlockCountCoroutine(private val binding: RecommendItemBinding) {

    operator fun invoke(value: Pair<Boolean, Int>) {
        val (isVip, unlockCount) = value

        if (isVip) {
            binding.vipTip.root.visibility = View.GONE
        } else {
            binding.vipTip.root.visibility = View.VISIBLE
            // For a pair such as (false, 12), the tip shows the fixed prefix, then 12 at font size
            // 30, then the fixed suffix.
            binding.vipTip.tipText.text = TextSpanBuilder()
                .append("开通后可查看全部")
                .append(unlockCount.toString())
                .setFontSize(30, true)
                .append("位资料")
                .build()
        }
    }
}
