package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildEntry

/**
 * 主页-最顶端的那个banner
 */
class HomeTopTitleBanner(
    @Embedded val ref: ChildEntry,
    @Relation(parentColumn = "childId", entityColumn = "childId", entity = Child::class) val child: ChildInfo?,
    @Relation(parentColumn = "topTitleBannerId", entityColumn = "id") val topTitleBanner: SupremeFirstRecommendTitleBanner?,
)
