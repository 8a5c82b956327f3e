/*
 * Room query result built on a ChildIdRef row. It loads the Child with the same childId and the
 * RalviNiaTopTitleBanner whose id equals its topTitleBannerId; each is null when no row matches.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import child.room.ChildIdRef

class ChildTopTitleBanner(
    @Embedded val ref: ChildIdRef,
    @Relation(
        parentColumn = "childId",
        entityColumn = "childId"
    )
    val childCard: Child?,
    @Relation(
        parentColumn = "topTitleBannerId",
        entityColumn = "id"
    )
    val topTitleBanner: RalviNiaTopTitleBanner?
)
