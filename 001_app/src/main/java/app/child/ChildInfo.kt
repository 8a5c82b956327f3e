/*
 * Pairs a Child with its optional ChildAppend row, which Room matches on childId, and derives
 * display values from the pair.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import app.db.migration.DataModel

data class ChildInfo(
    @Embedded
    val child: Child,
    @Relation(
        parentColumn = "childId",
        entityColumn = "childId",
    )
    val childAppend: ChildAppend? = null,
) : DataModel {
    /**
     * The fixed literal is used when there is no append row, when the title is null, or when the
     * title is empty.
     */
    val firstRecommendButtonText: String
        get() = childAppend?.firstRecommendBtnTitle?.takeIf { it.isNotEmpty() } ?: "开通至尊会员联系对方"

    /**
     * Returns null when there is no append row. Otherwise the key is taken from child.childId
     * rather than from the append row.
     */
    fun toRecallAppend(): ChildAppend.HomeRecallAppend? {
        return childAppend?.let { childAppend ->
            ChildAppend.HomeRecallAppend(
                child.childId,
                childAppend.homeRecallId,
                childAppend.homeAiHitExtra
            )
        }
    }
}
