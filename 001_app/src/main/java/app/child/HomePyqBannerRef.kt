/*
 * Room table storing a count and a childId per bannerId, each row tied to a HomeChildRefV2 through
 * its pyqRecommendBanner column.
 */
package app.child

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

/**
 * The deferred key is checked only at commit, so this row may be written before its parent;
 * deleting the parent deletes it too.
 */
@Entity(
    indices = [Index("bannerId")],
    foreignKeys = [ForeignKey(
        entity = HomeChildRefV2::class,
        parentColumns = ["pyqRecommendBanner"],
        childColumns = ["bannerId"],
        deferred = true,
        onDelete = ForeignKey.CASCADE
    )]
)
data class HomePyqBannerRef(
    @PrimaryKey val bannerId: String,
    val count: Int,
    val childId: Long,
)
