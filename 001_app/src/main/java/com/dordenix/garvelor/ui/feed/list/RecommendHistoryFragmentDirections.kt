package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** Where the recommend-history page leads: the date filter, with the page it was opened from. */
object RecommendHistoryFragmentDirections {
    fun actionToCalendar(pageType: String): NavDirections = ActionToCalendar(pageType)

    data class ActionToCalendar(val pageType: String) : NavDirections {
        override val actionId: Int = R.id.calenderFilterDialogFragment
        override val arguments: Bundle
            get() = Bundle().apply { putString("pageType", pageType) }
    }
}
