/*
 * Inserts a BannerRef into HistoryChildRefV2 and replaces any row it clashes with on a constraint.
 * Nullable bannerId and childId are bound as SQL NULL when absent.
 */
package app.child.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import child.room.BannerRef

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
internal class HistoryChildRefInsertAdapter() : EntityInsertAdapter<BannerRef>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `HistoryChildRefV2` (`bannerId`,`childId`,`indexInResponse`,`id`) VALUES (?,?,?,nullif(?, 0))"

  public override fun bind(statement: SQLiteStatement, entity: BannerRef) {
    val _tmpBannerId: String? = entity.bannerId
    if (_tmpBannerId == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, _tmpBannerId)
    }
    val _tmpChildId: Long? = entity.childId
    if (_tmpChildId == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, _tmpChildId)
    }
    // The entity's status field is what fills the indexInResponse column.
    statement.bindLong(3, entity.status.toLong())
    // nullif turns an id of 0 into NULL: id 0 inserts NULL, while id 7 inserts 7.
    statement.bindLong(4, entity.id)
  }
}
