/*
 * Room table holding, per bannerId, one childId and a total childCount, linked to HomeChildRefV2
 * through supremePlusChildBannerId.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

/**
 * @see HomeChildRefV2.supremePlusChildBannerId
 * @param [childCount] 总child数量
 */
@Entity(
    indices = [Index("bannerId")],
    foreignKeys = [ForeignKey(
        entity = HomeChildRefV2::class,
        parentColumns = ["supremePlusChildBannerId"],
        childColumns = ["bannerId"],
        deferred = true,
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The foreign key is checked at transaction commit and cascades, so deleting the parent
 * HomeChildRefV2 removes this row; childId's schema default is 0.
 */
data class HomeSupremePlusBannerRef(
    @PrimaryKey val bannerId: String,
    @ColumnInfo(defaultValue = "0") val childId: Long,
    val childCount: Int,
)
