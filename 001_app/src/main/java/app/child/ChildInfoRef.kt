/*
 * Room query result that joins a ChildSlot row to the Child row with the same childId, read as
 * ChildInfo, or null when no row matches.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildSlot

class ChildInfoRef(
    @Embedded val ref: ChildSlot,
    @Relation(
        entity = Child::class,
        parentColumn = "childId",
        entityColumn = "childId"
    )
    val childInfo: ChildInfo?
)
