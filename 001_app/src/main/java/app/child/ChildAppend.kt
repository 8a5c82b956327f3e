/*
 * Room entity holding optional per-child extras keyed by childId, such as button titles, counters,
 * recall fields and flags, with at most one row per Child. The nested data classes each repeat the
 * childId key plus a subset of the columns, so one of these columns can be read or written without
 * building a full row. toRecallAppend narrows a full row into the recall shape.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The deferred foreign key is checked only when the transaction commits, so an append row may be
 * written before its Child within one transaction. CASCADE deletes the append row when its Child
 * is deleted.
 */
@Entity(
    indices = [Index("childId")],
    foreignKeys = [ForeignKey(
        deferred = true,
        entity = Child::class,
        parentColumns = ["childId"],
        childColumns = ["childId"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * childId is both the primary key and the foreign key, which limits each child to one row. A
 * defaultValue of "0" is used only when an insert omits that column; the nullable Int columns can
 * still hold null. isLastChild is stored as an integer, so the default 0 reads back as false.
 */
data class ChildAppend(
    @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    val threeMoreLockedBtnTitle: String?,
    val historyLockedBtnTitle: String?,
    val firstRecommendBtnTitle: String?,
    @ColumnInfo(defaultValue = "0") val visitsTotal: Int?,
    val homeRecallId: String?,
    @ColumnInfo(defaultValue = "0") val searchDemandLoginCurrent: Int?,
    val homeAiHitExtra: String?,
    val supremePlusBtnTitle: String?,
    @ColumnInfo(defaultValue = "0") val isLastChild: Boolean,
    val ifTop: Boolean?,
) {
    /**
     * ifTop is not passed, so the result keeps the null default even when this row's ifTop is set.
     */
    fun toRecallAppend(): HomeRecallAppend = HomeRecallAppend(
        childId,
        homeRecallId,
        homeAiHitExtra,
    )

    data class VisitsTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val visitsTotal: Int,
    )

    data class SearchDemandLoginCurrentAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val searchDemandLoginCurrent: Int,
    )

    /**
     * ifTop defaults to null, so callers that leave it out produce null for that column.
     */
    data class HomeRecallAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val homeRecallId: String?,
        val homeAiHitExtra: String?,
        val ifTop: Boolean? = null,
    )

    data class SimpleFirstRecommendTitleAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val firstRecommendBtnTitle: String?,
        val homeAiHitExtra: String?,
    )

    data class SimpleThreeMoreTitleAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val threeMoreLockedBtnTitle: String?,
        val homeAiHitExtra: String?,
    )

    data class SimpleHistoryTitleAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val historyLockedBtnTitle: String?,
    )

    /**
     * These shapes carry only the key and no other column.
     */
    data class PartialAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class NewUserTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class FavoritesTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class ContactsTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class BeFavoritedTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class PassiveContactsTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    data class RalviNiaTotalAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    )

    /**
     * isLastChild repeats the entity's default of 0, which reads back as false.
     */
    data class SupremePlusTitleAppend(
        @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
        val supremePlusBtnTitle: String?,
        @ColumnInfo(defaultValue = "0") val isLastChild: Boolean,
        val homeAiHitExtra: String?,
    )
}
