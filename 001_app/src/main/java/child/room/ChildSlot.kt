/*
 * Room table of named counts per child id, with status -1 by default. The childId index is not
 * unique, so one child may own several slots.
 */
package child.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index("childId")])
class ChildSlot(
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val childId: Long? = null,
    val name: String? = null,
    val count: Int? = null,
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    var status: Int = -1
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
