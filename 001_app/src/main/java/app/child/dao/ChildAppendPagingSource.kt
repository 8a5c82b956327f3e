package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import app.child.ChildInfoRef

class ChildAppendPagingSource(
  query: RoomRawQuery,
  private val childDao: ChildDaoImpl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<ChildInfoRef>(query, db, *tables) {
   /**
    * Converts one page on a read-only connection inside a transaction, and resolves each row's
    * ChildInfo relation.
    */
   public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<ChildInfoRef> =
      performSuspending(childDao.getDatabase(), true, true) { _connection ->
         ChildAppendPagingRowsQuery(query, childDao).invoke(_connection)
      }
}
