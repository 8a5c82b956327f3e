package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/**
 * Where the date filter goes: the history of the day picked, for the page it was opened from.
 */
class CalenderFilterDialogFragmentDirections private constructor() {
    private data class ToDateDetail(val pageType: String, val dateTime: Long) : NavDirections {
        override val actionId: Int = R.id.singleDayHistoryFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("pageType", pageType)
                putLong("dateTime", dateTime)
            }
    }

    companion object {
        fun toDateDetail(pageType: String, dateTime: Long): NavDirections = ToDateDetail(pageType, dateTime)
    }
}
