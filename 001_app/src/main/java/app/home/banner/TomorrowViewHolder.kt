/*
 * Shows a preview of an upcoming recommendation: up to three profile rows, a today-or-tomorrow
 * heading and a live countdown. The shared calendar holds the target time. bind sets it, the
 * countdown loop pushes it forward by a day whenever it has passed, and a tap reports its current
 * value to the listener. The reported time can therefore be later than the one that was bound.
 */
package app.home.banner

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.FooterContainerBinding
import app.binding.StatsPanelBinding
import app.data.repository.SensorsAnalytics
import app.feed.card.HomeItemUi
import app.net.TimeFormatter
import app.ui.ViewHelper.setDebouncedClickListener
import app.widget.recycler.BaseLifeCycleViewHolder
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.delay
import java.util.Calendar

class TomorrowViewHolder(
    parent: ViewGroup,
    private val requestManager: RequestManager,
    private val listener: TomorrowListener,
    private val binding: StatsPanelBinding = StatsPanelBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) :
    BaseLifeCycleViewHolder<HomeItemUi.HomeTomorrowDataUi>(binding.root) {
    private val calendar = Calendar.getInstance()
    private val itemBindings: List<FooterContainerBinding> = listOf(
        binding.rowOne,
        binding.rowTwo,
        binding.rowThree
    )

    override fun bind(tomorrowUI: HomeItemUi.HomeTomorrowDataUi) {
        super.bind(tomorrowUI)
        val tomorrow = tomorrowUI.homeTomorrowData
        calendar.timeInMillis = tomorrow.time
        val cards = tomorrow.parseCards()
        // Rows map to cards by index; rows without a card are hidden and cards past the third are
        // not shown.
        itemBindings.forEachIndexed { index, footerContainerBinding ->
            val card = cards.getOrNull(index)
            footerContainerBinding.root.isVisible = card != null
            if (card != null) {
                footerContainerBinding.includedFooter.bindProfile(
                    requestManager,
                    card,
                    false
                )
            }
        }
        binding.valueThreeText.text =
            "${if (DateUtils.isToday(calendar.timeInMillis)) "今" else "明"}日推荐预告"
        // The block starts once the lifecycle reaches resumed, so the exposure event is tracked
        // once per bind at that point, and the loop is suspended while the lifecycle is below
        // resumed.
        lifecycleScope.launchWhenResumed {
            SensorsAnalytics.track("tomorrowCardExpose")
            // Refresh the countdown text every 200 ms, rolling the target over to the next day once passed
            repeat(Int.MAX_VALUE) {
                val now = System.currentTimeMillis()
                if (now > calendar.timeInMillis) {
                    // Only one day is added per tick, so a target several days in the past catches
                    // up over several 200 ms ticks.
                    calendar.add(Calendar.DATE, 1)
                }
                val text = TimeFormatter.formatTimeSpan(now, calendar.timeInMillis)
                // Assigning only on change skips redundant text updates on the five ticks per
                // second.
                if (binding.valueTwoText.text != text) {
                    binding.valueTwoText.text = text
                }
                delay(200)
            }
        }
    }

    init {
        binding.root.setDebouncedClickListener {
            val time = calendar.timeInMillis
            listener.onDateChange(time)
        }
    }

    interface TomorrowListener {
        fun onDateChange(time: Long) = Unit
        fun onCardIndexChange(index: Int) = Unit
    }
}
