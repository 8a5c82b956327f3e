/*
 * Room relation pairing a ChildAlarm row with the Child that has the same childId.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildAlarm

data class ContactChild(
    @Embedded val ref: ChildAlarm,
    @Relation(parentColumn = "childId", entityColumn = "childId")
    val child: Child,
)
