/*
 * Room query result joining a HomePyqBannerRef to the Child with its childId; child is null when
 * none matches.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation
import app.db.migration.DataModel

data class HomePyqBanner(
    @Embedded val ref: HomePyqBannerRef,
    @Relation(parentColumn = "childId", entityColumn = "childId") val child: Child? = null,
) : DataModel
