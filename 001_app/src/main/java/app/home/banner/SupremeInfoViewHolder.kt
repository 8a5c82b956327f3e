/*
 * Title row showing how many extra profiles are locked, with a gradient count and a caption.
 */
package app.home.banner

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GradientTextBinding
import app.feed.card.HomeItemUi

class SupremeInfoViewHolder(
    parent: ViewGroup,
    private val binding: GradientTextBinding = GradientTextBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The gradient colours are set once per holder, not on every bind.
        binding.gradientText.setGradientColorStrings("#D93E18", "#FFB387")
    }

    @SuppressLint("SetTextI18n")
    fun bind(item: HomeItemUi.HomeThreeMoreTitleUi) {
        binding.gradientText.text = "+${item.lockTitle.lockCount}"
        // A null or empty lockedListTitle falls back to a built-in caption that repeats lockCount.
        binding.firstText.text = item.lockTitle.lockedListTitle.takeIf {
            it?.isNotEmpty() == true
        } ?: "超级、至尊会员每天多看${item.lockTitle.lockCount}位"
    }
}
