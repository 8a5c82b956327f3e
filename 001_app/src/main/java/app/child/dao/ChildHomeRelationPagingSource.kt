/*
 * Pages BeFavoriteChild items by LIMIT and OFFSET. Each page's query goes to
 * ChildHomeRelationQuery, which reads the rows and attaches the matching Child to each.
 */
package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.child.BeFavoriteChild

/**
 * tables lists the tables that, when they change, invalidate this source and make paging load
 * again.
 */
internal class ChildHomeRelationPagingSource(
  query: RoomRawQuery,
  private val dao: ChildDaoImpl,
  database: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<BeFavoriteChild>(query, database, *tables) {
  /**
   * Runs read-only and inside a transaction; limitOffsetQuery already carries this page's LIMIT
   * and OFFSET.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<BeFavoriteChild> = performSuspending(dao.getDatabase(), true, true, ChildHomeRelationQuery(limitOffsetQuery, dao))
}
