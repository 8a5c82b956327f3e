/*
 * Stores the first-recommend banner row that a HomeChildRefV2 names through
 * supremePriorityChildBannerId, deleted with it by cascade.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

@Entity(
    foreignKeys = [ForeignKey(
        deferred = true,
        entity = HomeChildRefV2::class,
        childColumns = ["bannerId"],
        parentColumns = ["supremePriorityChildBannerId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("bannerId")],
)
data class HomeFirstRecommendInfoV2(@PrimaryKey val bannerId: String, @ColumnInfo(defaultValue = "0") val childId: Long, @ColumnInfo(defaultValue = "0") val supremePrioritySeen: Int) {
    /**
     * Declared outside the constructor, so Room still stores it, but data class equals, hashCode
     * and copy ignore it.
     */
    var seenTime: Long = 0
}
