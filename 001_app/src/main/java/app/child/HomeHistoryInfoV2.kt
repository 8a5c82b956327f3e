/*
 * Stores the count for the home history banner, keyed by the id held in
 * HomeChildRefV2.historyChildBannerId.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

/**
 * CASCADE removes this row with its parent ref; deferred lets both be inserted in either order
 * inside one transaction.
 */
@Entity(
    foreignKeys = [ForeignKey(
        deferred = true,
        entity = HomeChildRefV2::class,
        childColumns = ["bannerId"],
        parentColumns = ["historyChildBannerId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("bannerId")],
)
data class HomeHistoryInfoV2 constructor(@PrimaryKey val bannerId: String, @ColumnInfo(defaultValue = "0") val count: Int)
