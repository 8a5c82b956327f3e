/*
 * Room query result that pairs a ChildSession row with the Child sharing its childId.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildSession

data class BeFavoriteChild(
    @Embedded val ref: ChildSession,
    @Relation(parentColumn = "childId", entityColumn = "childId") val child: Child,
)
