package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.child.HomeTopTitleBanner

class ChildInfoPagingSource(
  query: RoomRawQuery,
  private val childDao: ChildDaoImpl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<HomeTopTitleBanner>(query, db, *tables) {
   /**
    * Converts each page on a read-only connection inside a single transaction, and resolves both the
    * ChildInfo and the ChildLockedList relation for every row.
    */
   public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<HomeTopTitleBanner>
       = performSuspending(childDao.getDatabase(), true, true) { _connection ->
      ChildInfoWithRelationsQuery(query, childDao).invoke(_connection)
   }
}
