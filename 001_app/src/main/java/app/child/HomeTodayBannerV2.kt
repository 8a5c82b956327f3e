/*
 * Room entity for a banner row whose bannerId references HomeChildRefV2.todayChildBannerId. It
 * stores counts and two timestamps.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

/**
 * Deleting the referenced HomeChildRefV2 row cascades to this banner. The deferred check lets both
 * rows be written in either order within one transaction.
 */
@Entity(
    indices = [Index("bannerId")],
    foreignKeys = [ForeignKey(
        deferred = true,
        entity = HomeChildRefV2::class,
        parentColumns = ["todayChildBannerId"],
        childColumns = ["bannerId"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * An insert that omits threeMoreCount gets 0.
 */
data class HomeTodayBannerV2(
    @PrimaryKey val bannerId: String,
    val count: Int,
    val time: Long,
    val recommendTime: Long,
    @ColumnInfo(defaultValue = "0") val threeMoreCount: Int,
) {
    // The flag is not consulted; the plain count is always returned.
    fun getCountOf(flag: Boolean): Int {
        return count
    }
}
