/*
 * Room result joining a BannerEntry with its SearchDemandResultTag by bannerId and its Child by
 * childId; either may be null.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.BannerEntry

data class SearchDemandHistoryV2(
    @Embedded
    val ref: BannerEntry,
    @Relation(parentColumn = "bannerId", entityColumn = "id")
    val tag: SearchDemandResultTag?,
    @Relation(parentColumn = "childId", entityColumn = "childId", entity = Child::class)
    val childInfo: ChildInfo?
)
