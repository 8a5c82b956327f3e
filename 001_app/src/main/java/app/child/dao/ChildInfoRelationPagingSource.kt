/*
 * Pages FavoriteChild items by LIMIT and OFFSET. ChildInfoRelationQuery reads each page and
 * attaches the ChildInfo for every row.
 */
package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.child.FavoriteChild

/**
 * tables are the tables watched for changes. A change to any of them invalidates this source.
 */
internal class ChildInfoRelationPagingSource(
  query: RoomRawQuery,
  private val dao: ChildDaoImpl,
  database: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<FavoriteChild>(query, database, *tables) {
  /**
   * Read-only and inside a transaction; limitOffsetQuery already limits the rows to this page.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<FavoriteChild> = performSuspending(dao.getDatabase(), true, true, ChildInfoRelationQuery(limitOffsetQuery, dao))
}
