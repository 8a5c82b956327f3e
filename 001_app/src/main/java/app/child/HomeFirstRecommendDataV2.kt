/*
 * Room result joining a HomeFirstRecommendInfoV2 row with its Child by childId.
 */
package app.child

import androidx.room.Embedded
import androidx.room.Relation

data class HomeFirstRecommendDataV2(
    @Embedded
    val info: HomeFirstRecommendInfoV2,
    @Relation(parentColumn = "childId", entityColumn = "childId", entity = Child::class)
    val child: ChildInfo
)
