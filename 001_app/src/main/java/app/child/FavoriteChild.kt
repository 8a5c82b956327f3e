/*
 * Room query result that pairs a ChildReminder row with the ChildInfo of the Child sharing its
 * childId. It adds value equality over both parts.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildReminder

class FavoriteChild(
    @Embedded val ref: ChildReminder,
    @Relation(
        entity = Child::class,
        parentColumn = "childId",
        entityColumn = "childId"
    )
    val childInfo: ChildInfo
) {
    /**
     * Equal only when both the reminder row and the child info are equal. hashCode mixes the same
     * two fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteChild) return false

        if (ref != other.ref) return false
        if (childInfo != other.childInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ref.hashCode()
        result = 31 * result + childInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteChild(ref=$ref, childInfo=$childInfo)"
    }
}
