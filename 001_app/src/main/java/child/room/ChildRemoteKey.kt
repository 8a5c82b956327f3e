/*
 * Room row keyed by remoteKey, compared without regard to case. state is stored but takes no part
 * in data-class equality.
 */
package child.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
data class ChildRemoteKey(
    @PrimaryKey
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val remoteKey: String,
    val timeSign: Long,
) {
    var state = 1


    companion object
}
