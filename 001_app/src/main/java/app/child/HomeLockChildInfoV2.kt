/*
 * Room entity that stores a lock count and list title for each banner, keyed by bannerId, with
 * each row tied to a HomeChildRefV2 row.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2

/**
 * Deleting the parent row deletes this one too, and the key is checked only at transaction commit.
 */
@Entity(
    foreignKeys = arrayOf(
        ForeignKey(
            entity = HomeChildRefV2::class,
            parentColumns = arrayOf("lockedChildBannerId"),
            childColumns = arrayOf("bannerId"),
            onDelete = ForeignKey.CASCADE,
            deferred = true
        )
    ),
    indices = [Index("bannerId")]
)
data class HomeLockChildInfoV2(
    @PrimaryKey val bannerId: String,
    @ColumnInfo(defaultValue = "0") val lockCount: Int,
    val lockedListTitle: String?,
) {
    var updateTime: Long = 0
}
