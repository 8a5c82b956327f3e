/*
 * Room entity keyed by childId that stores an Int type, which the TYPE_PHONE and TYPE_COPY
 * constants name.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.migration.DataModel

@Entity(
    indices = [Index("childId")],
)
data class PhoneFeedback(
    @PrimaryKey
    @ColumnInfo(name = "childId")
    val childId: Long,
    @ColumnInfo(defaultValue = "0")
    val type: Int,

    ) : DataModel {
    /**
     * Declared outside the constructor, so these fields are left out of the data class's equals,
     * hashCode and copy.
     */
    var updateTime: Long = 0L
    var show: Int = 0

    companion object {
        const val TYPE_PHONE = 1
        const val TYPE_COPY = 2
    }
}
