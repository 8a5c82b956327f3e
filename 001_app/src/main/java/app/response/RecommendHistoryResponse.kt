/*
 * Returns history entries both as a flat nullable list and as nullable day groups, plus a
 * totalCard number.
 */
package app.response

import app.child.SimpleRecommendHistoryChild
import app.db.migration.DataModel

data class RecommendHistoryResponse(
    val responseList: List<SimpleRecommendHistoryChild>?,
    val groupList: List<DayGroupItemData>?,
    val totalCard: Int
) : DataModel {
    /**
     * One day group, where count is stored separately and is not derived from respList.
     */
    data class DayGroupItemData(
        val dayTime: Long,
        val respList: List<SimpleRecommendHistoryChild>?,
        val count: Int
    ) : DataModel
}
