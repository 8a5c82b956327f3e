/*
 * Stores the home guide banner that HomeChildRefV2.guideBanner points at, with its display fields,
 * and derives a readable guide label from specificType.
 */
package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.HomeChildRefV2
import com.dordenix.garvelor.data.sys.RemoteNavigation
import app.db.migration.DataModel

/**
 * Deferred checking lets this row be written before its parent ref within one transaction;
 * deleting the parent deletes it.
 */
@Entity(
    foreignKeys = [ForeignKey(
        deferred = true,
        entity = HomeChildRefV2::class,
        childColumns = ["id"],
        parentColumns = ["guideBanner"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("id")],
)
data class HomeGuideBannerV2(
    /**
     * guideBanner
     */
    @PrimaryKey val id: String,
    @ColumnInfo(defaultValue = "0") val bannerClassify: Int,
    @ColumnInfo(defaultValue = "0") val bannerType: Int,
    val buttonText: String?,
    val desc: String?,
    @ColumnInfo(defaultValue = "0") val height: Int,
    @ColumnInfo(defaultValue = "0") val width: Int,
    val imageUrl: String?,
    val jumpUrl: RemoteNavigation?,
    @ColumnInfo(defaultValue = "0") val specificType: Int,
) : DataModel {

    /**
     * Recomputed on every read; specificType 2 yields the second label, while 0, the column
     * default, gives "unknown".
     */
    val guideType: String
        get() = when (specificType) {
            1 -> "择偶要求"
            2 -> "编辑资料引导"
            3 -> "相亲说明"
            else -> "unknown"
        }
}
