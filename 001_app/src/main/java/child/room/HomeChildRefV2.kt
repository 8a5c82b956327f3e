/*
 * Room entity holding one home-screen snapshot: banner id strings and their child ids for each
 * section, plus recommendation timing. Equality, hashing and text form are written by hand over
 * the eighteen constructor properties and leave out the generated id and status. Two rows that
 * differ only in those two fields therefore compare equal and hash alike.
 */
package child.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each listed banner column may hold a given value in at most one row. SQLite treats NULLs as
 * distinct in unique indexes, so many rows may leave these columns null. wantContactChildBannerId
 * and homeIconEntrance have no index, so their values may repeat.
 */
@Entity(
    indices = [
        Index("todayChildBannerId", unique = true),
        Index("guideBanner", unique = true),
        Index("supremePriorityChildBannerId", unique = true),
        Index("lockedChildBannerId", unique = true),
        Index("historyChildBannerId", unique = true),
        Index("tomorrowInfoId", unique = true),
        Index("pyqRecommendBanner", unique = true),
        Index("supremePlusChildBannerId", unique = true),
    ]
)
class HomeChildRefV2(

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val homeIconEntrance: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val todayChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val todayChildId: Long? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val guideBanner: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val tomorrowInfoId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val lockedChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val lockedChildId: Long? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val historyChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val historyChildId: Long? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val wantContactChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val wantContactChildId: Long? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val supremePriorityChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val supremePriorityChildId: Long? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val pyqRecommendBanner: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE, defaultValue = "0")
    val recommendTime: Long = 0,
    val recommendCardIndexNo: Int? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val supremePlusChildBannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val supremePlusChildId: Long? = null
) {
    // A value of 0 lets SQLite assign the next row id on insert; this field takes no part in
    // equals, hashCode or toString.
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    // Declared in the body rather than the constructor, so it is set after construction and, like
    // id, ignored by equality; -1 is its starting value.
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    var status: Int = -1

    // Compares every constructor property in declaration order and stops at the first mismatch; it
    // must list the same fields as hashCode so that equal objects hash alike.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeChildRefV2) return false

        if (homeIconEntrance != other.homeIconEntrance) return false
        if (todayChildBannerId != other.todayChildBannerId) return false
        if (todayChildId != other.todayChildId) return false
        if (guideBanner != other.guideBanner) return false
        if (tomorrowInfoId != other.tomorrowInfoId) return false
        if (lockedChildBannerId != other.lockedChildBannerId) return false
        if (lockedChildId != other.lockedChildId) return false
        if (historyChildBannerId != other.historyChildBannerId) return false
        if (historyChildId != other.historyChildId) return false
        if (wantContactChildBannerId != other.wantContactChildBannerId) return false
        if (wantContactChildId != other.wantContactChildId) return false
        if (supremePriorityChildBannerId != other.supremePriorityChildBannerId) return false
        if (supremePriorityChildId != other.supremePriorityChildId) return false
        if (pyqRecommendBanner != other.pyqRecommendBanner) return false
        // recommendTime is a non-null Long, so this compares values directly; a row built without
        // it and one loaded with the schema default 0 are equal here.
        if (recommendTime != other.recommendTime) return false
        if (recommendCardIndexNo != other.recommendCardIndexNo) return false
        if (supremePlusChildBannerId != other.supremePlusChildBannerId) return false
        if (supremePlusChildId != other.supremePlusChildId) return false

        return true
    }

    // Folds each property into a running total with the 31 multiplier, a null adding 0, and Int
    // overflow wraps without harm to hashing. Example: with only todayChildBannerId set to a
    // string whose hash is h, the result is h times 31 to the 16th power, wrapped to 32 bits.
    override fun hashCode(): Int {
        var result = homeIconEntrance?.hashCode() ?: 0
        result = 31 * result + (todayChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (todayChildId?.hashCode() ?: 0)
        result = 31 * result + (guideBanner?.hashCode() ?: 0)
        result = 31 * result + (tomorrowInfoId?.hashCode() ?: 0)
        result = 31 * result + (lockedChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (lockedChildId?.hashCode() ?: 0)
        result = 31 * result + (historyChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (historyChildId?.hashCode() ?: 0)
        result = 31 * result + (wantContactChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (wantContactChildId?.hashCode() ?: 0)
        result = 31 * result + (supremePriorityChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (supremePriorityChildId?.hashCode() ?: 0)
        result = 31 * result + (pyqRecommendBanner?.hashCode() ?: 0)
        // No null check is needed because recommendTime cannot be null, so it always contributes
        // its Long hash.
        result = 31 * result + recommendTime.hashCode()
        result = 31 * result + (recommendCardIndexNo?.hashCode() ?: 0)
        result = 31 * result + (supremePlusChildBannerId?.hashCode() ?: 0)
        result = 31 * result + (supremePlusChildId?.hashCode() ?: 0)
        return result
    }

    // Prints the same eighteen properties as equals; id and status are omitted, so logged rows
    // from different table positions can look identical.
    override fun toString(): String {
        return "HomeChildRefV2(" +
                "homeIconEntrance=$homeIconEntrance, " +
                "todayChildBannerId=$todayChildBannerId, " +
                "todayChildId=$todayChildId, " +
                "guideBanner=$guideBanner, " +
                "tomorrowInfoId=$tomorrowInfoId, " +
                "lockedChildBannerId=$lockedChildBannerId, " +
                "lockedChildId=$lockedChildId, " +
                "historyChildBannerId=$historyChildBannerId, " +
                "historyChildId=$historyChildId, " +
                "wantContactChildBannerId=$wantContactChildBannerId, " +
                "wantContactChildId=$wantContactChildId, " +
                "supremePriorityChildBannerId=$supremePriorityChildBannerId, " +
                "supremePriorityChildId=$supremePriorityChildId, " +
                "pyqRecommendBanner=$pyqRecommendBanner, " +
                "recommendTime=$recommendTime, " +
                "recommendCardIndexNo=$recommendCardIndexNo, " +
                "supremePlusChildBannerId=$supremePlusChildBannerId, " +
                "supremePlusChildId=$supremePlusChildId)"
    }
}
