/*
 * Acts as a callback invoked with a ChoiceDialogFragment: it builds a date label from the captured
 * DateUi item and passes it, with the fragment's binding, to CityDialogs.showNotLoggedInNotice.
 */
package com.dordenix.garvelor.ui.feed.list

import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs
import app.net.TimeFormatter

class BindLabel(private val date: HistoryV2Fragment.UiItem.DateUi) : (ChoiceDialogFragment) -> Unit {
    override fun invoke(choiceDialogFragment: ChoiceDialogFragment) {
        // When the binding is null, the call returns at once, so no label is built or shown.
        val binding = choiceDialogFragment.binding ?: return
        // The when covers the three DateUi variants. Only EmptyLongDateUi formats a range from
        // date1 to date2. The other two format only date1, each with its own fixed suffix.
        val label = when (date) {
            is HistoryV2Fragment.UiItem.DateUi.RecommendDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}推荐资料"
            is HistoryV2Fragment.UiItem.DateUi.EmptyDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}未推荐资料"
            is HistoryV2Fragment.UiItem.DateUi.EmptyLongDateUi -> "${TimeFormatter.formatDateWithYear(date.date1.toEpochMilliseconds())}-${TimeFormatter.formatDateWithYear(date.date2.toEpochMilliseconds())}未推荐资料"
        }
        CityDialogs.showNotLoggedInNotice(binding, label)
    }
}
