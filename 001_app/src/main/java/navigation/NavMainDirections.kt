package navigation

import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.child.DemandCondition
import com.dordenix.garvelor.data.child.response.DemandQuickDataStatusWrapper
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.feed.search.DemandDirections
import app.res.NavActions as NavFactory

/**
 * The graph's global actions the search preview takes, on the built pages: the search result and
 * its history (the V2 result page, which loads the search status itself), the condition editor
 * (the V2 editor) and the text dialog (the common tip).
 */
object NavMainDirections {
    fun actionGlobalSearchResult(demand: DemandQuickDataStatusWrapper, condition: DemandCondition, from: String?): NavDirections =
        NavActions.searchDemandResultV2(from ?: "")

    fun actionGlobalSearchHistory(from: String): NavDirections = NavActions.searchDemandResultV2(from)

    fun actionGlobalSearchCondition(demand: DemandQuickDataStatusWrapper, from: String?): NavDirections =
        DemandDirections.actionSearchDemandEditV2(from ?: "")

    fun actionGlobalTextDialog(title: String, content: String, isTitleRed: Boolean): NavDirections =
        NavFactory.commonTip(title, content, isTitleRed)
}
