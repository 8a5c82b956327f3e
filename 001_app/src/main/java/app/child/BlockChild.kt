/*
 * Room table with one row per childId, storing an Int from column that defaults to 0 in the
 * schema.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.migration.DataModel

@Entity(indices = [Index("childId")])
data class BlockChild(
    @PrimaryKey @ColumnInfo(name = "childId") val childId: Long,
    @ColumnInfo(defaultValue = "0") val from: Int,
) : DataModel {
    /**
     * Declared in the body, so Room still stores it, but equals, hashCode and copy ignore it.
     */
    var updateTime: Long = 0
}
