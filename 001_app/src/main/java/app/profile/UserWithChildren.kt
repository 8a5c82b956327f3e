/*
 * Room relation result that embeds one ParentEntity with every SelfChild whose parentId equals its
 * id.
 */
package app.profile

import androidx.room.Embedded
import androidx.room.Relation

data class UserWithChildren(
    @Embedded val parent: ParentEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId"
    )
    val childList: List<SelfChild>?
) {
    /**
     * Read-only alias for childList.
     */
    val children: List<SelfChild>?
        get() = childList

    override fun toString(): String {
        return "User(parent=$parent, childList=$childList)"
    }
}
