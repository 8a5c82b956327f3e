/*
 * Room query result that joins a ChildLog row with the ChildInfo of the Child having the same
 * childId. It gives value equality over both parts.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildLog

class VisitChild(
    @Embedded val ref: ChildLog,
    @Relation(
        entity = Child::class,
        parentColumn = "childId",
        entityColumn = "childId"
    )
    val childInfo: ChildInfo
) {
    /**
     * Equal only when both the log row and the child info are equal. hashCode combines the same
     * two fields with the 31 multiplier, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitChild) return false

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
        return "VisitChild(ref=$ref, childInfo=$childInfo)"
    }
}
