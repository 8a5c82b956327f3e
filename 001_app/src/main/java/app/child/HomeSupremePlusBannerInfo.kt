/*
 * Room query result reading a HomeSupremePlusBannerRef with the Child row of the same childId,
 * mapped into ChildInfo.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation

data class HomeSupremePlusBannerInfo(
    @Embedded val ref: HomeSupremePlusBannerRef,
    @Relation(parentColumn = "childId", entityColumn = "childId", entity = Child::class) val child: ChildInfo,
)
