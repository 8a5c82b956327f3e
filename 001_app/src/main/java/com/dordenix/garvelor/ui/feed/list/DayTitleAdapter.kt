package com.dordenix.garvelor.ui.feed.list

import android.widget.FrameLayout
import androidx.core.view.isInvisible
import app.net.TimeFormatter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem
import databinding.DayHistoryTitleBinding

/**
 * The floating day title above the by-day history list: it shows the day of the row bound last
 * (a date header's, or a card's recommendation day), and a tap hands that title to the listener.
 */
class DayTitleAdapter(
    private val container: FrameLayout,
    private val listener: HistoryAdapter.Listener,
    private val binding: DayHistoryTitleBinding
) {
    private var title: String? = null

    init {
        container.setOnClickListener { title?.let(listener::onDateTitleClick) }
    }

    fun bind(item: UiItem) {
        val text = when (item) {
            is UiItem.DateUi -> titleOf(item)
            is UiItem.CardUi -> titleOf(UiItem.DateUi.RecommendDateUi(
                kotlinx.datetime.Instant.fromEpochMilliseconds(item.childInfo.child.recommendTime ?: 0L)))
            else -> return
        }
        if (text == title) return
        title = text
        binding.tvDayTitle.text = text
        binding.root.isInvisible = false
    }

    companion object {
        /** A date row's title, as the list's date headers print it. */
        fun titleOf(date: UiItem.DateUi): String = when (date) {
            is UiItem.DateUi.RecommendDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}推荐资料"
            is UiItem.DateUi.EmptyDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}未推荐资料"
            is UiItem.DateUi.EmptyLongDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}-${TimeFormatter.formatDateWithYear(date.date2.toEpochMilliseconds())}未推荐资料"
        }
    }
}
