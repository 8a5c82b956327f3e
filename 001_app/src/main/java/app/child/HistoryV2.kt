/*
 * Room result pairing a BannerRef row with the Child row matched on childId.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.BannerRef

data class HistoryV2(
    @Embedded
    val ref: BannerRef,
    @Relation(parentColumn = "childId", entityColumn = "childId", entity = Child::class)
    val childInfo: ChildInfo?
)
