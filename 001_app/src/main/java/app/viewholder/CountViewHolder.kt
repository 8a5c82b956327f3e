/*
 * Shows four count cells in one row, each styled once in init with its own background, gradient
 * colours and debounced click. bind builds a list of total and new counts whose order matches
 * countItems by index. A positive total shows the plain caption, and otherwise the gradient title
 * shows instead; both carry the total clamped at zero. The cell order and the listener callbacks
 * do not line up one to one: cells two, three and four call the fourth, second and third
 * callbacks.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.FourCellRowBinding
import app.binding.GradientTitleBinding
import app.child.ContactStatistics
import app.res.ResourceIds3
import app.ui.ViewHelper.setDebouncedClickListener
import kotlin.math.max

// The bindings name their views by their ids; the names this holder reads them by.
private val FourCellRowBinding.itemOne get() = idItemCircle1
private val FourCellRowBinding.itemTwo get() = idItemCircle2
private val FourCellRowBinding.itemThree get() = idItemCircle3
private val FourCellRowBinding.itemFour get() = idItemCircle4
private val GradientTitleBinding.contentLayout get() = constraintLayout
private val GradientTitleBinding.gradientTitle get() = gradientTextView
private val GradientTitleBinding.captionText get() = textView1
private val GradientTitleBinding.subtitleText get() = textView2

class CountViewHolder(
    private val parent: ViewGroup,
    private val listener: CountListener,
    private val binding: FourCellRowBinding = FourCellRowBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root) {

   interface CountListener {
       fun onFirstCountClick()
       fun onSecondCountClick()
       fun onThirdCountClick()
       fun onFourthCountClick()
   }

    init {
        // The first cell is the only one whose position matches its callback, onFirstCountClick.
        binding.itemOne.apply {
            contentLayout.setBackgroundResource(ResourceIds3.bgCountGreen)
            gradientTitle.setGradientColorStrings(
                "#33DA62",
                "#3333DA62"
            )

            root.setDebouncedClickListener {
                listener.onFirstCountClick()
            }
        }

        // The second cell dispatches onFourthCountClick, not the second callback.
        binding.itemTwo.apply {
            contentLayout.setBackgroundResource(ResourceIds3.bgCountOrange)
            gradientTitle.setGradientColorStrings(
                "#FFCEB2",
                "#33FFCEB2"
            )

            root.setDebouncedClickListener {
                listener.onFourthCountClick()
            }
        }

        // The third cell dispatches onSecondCountClick.
        binding.itemThree.apply {
            contentLayout.setBackgroundResource(ResourceIds3.bgCountRed)
            gradientTitle.setGradientColorStrings(
                "#FF6060",
                "#33FF6060"
            )

            root.setDebouncedClickListener {
                listener.onSecondCountClick()
            }
        }

        // The fourth cell dispatches onThirdCountClick.
        binding.itemFour.apply {
            contentLayout.setBackgroundResource(ResourceIds3.bgCountPink)
            gradientTitle.setGradientColorStrings(
                "#FFC3ED",
                "#55FFC3ED"
            )

            root.setDebouncedClickListener {
                listener.onThirdCountClick()
            }
        }
    }

    fun bind(
        statistics: ContactStatistics,
    ) {
        // Index i here feeds countItems[i]. The third entry always has a new count of 0, so its
        // subtitle is never shown.
        val info = listOf(
            ItemInfo(statistics.totalContactCount, statistics.contactCount),
            ItemInfo(statistics.totalVisitCount, statistics.visitCount),
            ItemInfo(statistics.totalFavoriteCount, 0),
            ItemInfo(statistics.totalPassiveFavoriteCount, statistics.favoriteCount),
        )

        // Exactly one of caption and gradient title is visible. For example, a total of 5 shows
        // the caption "5", while a total of -2 shows the gradient title "0".
        countItems.forEachIndexed { index, count ->
            count.captionText.isVisible = info[index].totalCount > 0
            count.gradientTitle.isVisible = info[index].totalCount <= 0

            // The text is set even when hidden. A new count of 3 shows "3", and 0 or a negative
            // count hides the subtitle.
            count.subtitleText.text = info[index].newCount.toString()
            count.subtitleText.isVisible = info[index].newCount > 0

            count.captionText.text = info[index].visibleCount.toString()
            count.gradientTitle.text = info[index].visibleCount.toString()
        }
    }

    /**
     * This property is initialized after init but before construction ends, so bind can always
     * index it. Its size of four matches the info list.
     */
    private val countItems = listOf(
        binding.itemOne,
        binding.itemTwo,
        binding.itemThree,
        binding.itemFour,
    )

    /**
     * Compares by totalCount and newCount only. visibleCount is derived from totalCount, so it
     * adds nothing to equality.
     */
    class ItemInfo(
        val totalCount: Int,
        val newCount: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemInfo) return false

            if (totalCount != other.totalCount) return false
            return newCount == other.newCount
        }

        // For example, totalCount 2 and newCount 3 hash to 31 * 2 + 3 = 65.
        override fun hashCode(): Int {
            var result = totalCount
            result = 31 * result + newCount.hashCode()
            return result
        }

        override fun toString(): String {
            return "ItemInfo(totalCount=$totalCount, newCount=$newCount)"
        }

        // Negative totals display as 0, for example max(-4, 0) = 0.
        val visibleCount = max(totalCount, 0)
    }

}
