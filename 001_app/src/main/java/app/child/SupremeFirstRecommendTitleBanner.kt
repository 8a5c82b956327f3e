package app.child

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 主页最上面的那个banner
 */
@Entity(indices = [Index("id")])
data class SupremeFirstRecommendTitleBanner(
    @PrimaryKey val id: String,
    //--上方title条--
    /**新增[ChildContact]个数*/
    @ColumnInfo(defaultValue = "0") val contact: Int,
    /**返回介绍的个数*/
    @ColumnInfo(defaultValue = "0") val turn: Int,
    @ColumnInfo(defaultValue = "0") val count: Int,
)
