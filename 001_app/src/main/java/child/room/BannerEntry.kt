/*
 * Room table linking a banner id to a child id and a required status. Its unique bannerId index
 * rejects repeated ids, but any number of rows may leave bannerId null.
 */
package child.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(indices = [Index("bannerId", unique = true)])
class BannerEntry(
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val bannerId: String? = null,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val childId: Long? = null,
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    var status: Int
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
