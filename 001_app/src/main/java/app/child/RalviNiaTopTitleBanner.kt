/*
 * Room entity with a string id and a count. ChildTopTitleBanner loads it through a child's
 * topTitleBannerId.
 */
package app.child

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index("id")],
)
data class RalviNiaTopTitleBanner(
    @PrimaryKey
    val id: String,
    val count: Int
) {
    override fun toString(): String {
        return "RalviNiaTopTitleBanner(id=$id, count=$count)"
    }
}
