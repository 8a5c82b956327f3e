package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.child.ContactChild

internal class ChildRecommendRelationPagingSource(
  query: RoomRawQuery,
  private val dao: ChildDaoImpl,
  database: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<ContactChild>(query, database, *tables) {
  /**
   * Read-only, inside a transaction; limitOffsetQuery already holds this page's LIMIT and OFFSET, so
   * only one page is built.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ContactChild> = performSuspending(dao.getDatabase(), true, true, ChildRecommendRelationQuery(limitOffsetQuery, dao))
}
