/*
 * Stores the search-demand condition tag for one BannerEntry, sharing its id with that entry's
 * bannerId.
 */
package app.child

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import child.room.BannerEntry

/**
 * Since id is also the primary key, each banner entry holds at most one tag, and deleting the
 * entry deletes it.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            deferred = true,
            entity = BannerEntry::class,
            childColumns = ["id"],
            parentColumns = ["bannerId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("id")],

    )
data class SearchDemandResultTag(
    @PrimaryKey val id: String,
    val conditionV2: SearchDemandConditionV2?,
    val allowUpdate: Boolean,
    val time: Long
)
