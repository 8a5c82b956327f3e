/*
 * Declares a Room table of banners keyed and indexed by id. Two integer columns default to 0 in
 * the schema. The mutable body properties refId and indexInResponse are not constructor parameters
 * but are still stored as columns.
 */
package app.butler

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.migration.DataModel
import com.dordenix.garvelor.data.sys.RemoteNavigation

@Entity(
    indices = [
        Index("id")
    ]
)
data class Banner(
    @PrimaryKey
    val id: String,
    val bannerType: Int,
    val desc: String?,
    val height: Int,
    val width: Int,
    val url: String?,
    val title: String?,
    val imageUrl: String,
    val buttonText: String?,
    val jumpUrl: RemoteNavigation?,
    @ColumnInfo(defaultValue = "0")
    val specificType: Int,
    val hidePadding: Boolean?,
    @ColumnInfo(defaultValue = "0")
    val imageResource: Int,
    val bannerName: String?,
): DataModel{

    var refId: String= ""

    /**
     * Starts at -1 until other code assigns a position, and is stored with INTEGER affinity.
     */
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    var indexInResponse: Int = -1

    companion object{
        const val SEARCH_DEMAND_BANNER_TYPE = 4000001
    }
}
