package app.child.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A LimitOffsetPagingSource whose first read waits until its tables are watched. room-paging 2.8.4
 * starts its own watch asynchronously and drops what is invalidated during the first load, so a
 * RemoteMediator's write racing the first page could leave the list without it for good.
 */
abstract class TrackedPagingSource<T : Any>(
    query: RoomRawQuery,
    database: RoomDatabase,
    vararg tables: String,
) : LimitOffsetPagingSource<T>(query, database, *tables) {
    private val watching = CompletableDeferred<Unit>()
    private val watch = CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
        // The first emission comes once the tables' triggers are in place; later ones are writes.
        database.invalidationTracker.createFlow(*tables).collect {
            if (!watching.complete(Unit)) invalidate()
        }
    }

    init {
        registerInvalidatedCallback { watch.cancel() }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        if (watch.start()) watching.await()
        return super.load(params)
    }
}
