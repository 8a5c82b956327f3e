/*
 * Keeps the Room session table in step with the server for Paging. Each load picks a
 * last-message-time cursor: 0 on refresh, or the oldest time already stored on append. It then
 * fetches one page of pageSize items and writes it inside a database transaction. It tells Paging
 * that the end is reached when the page comes back short.
 */
package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ImApi
import app.child.dao.IMSessionDao
import com.dordenix.garvelor.data.AppDatabase
import com.dordenix.garvelor.data.im.IMSession

@OptIn(ExperimentalPagingApi::class)
class MessageSessionRemoteMediator(
    private val imApi: ImApi,
    private val imDao: IMSessionDao,
    private val db: AppDatabase
) : RemoteMediator<Int, IMSession>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, IMSession>
    ): MediatorResult {

        return try {
            val offset: Long = when (loadType) {
                LoadType.REFRESH -> 0L
                // Prepend always reports completion, so only refresh and append reach the network.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // Append continues from the oldest stored time. An empty table ends pagination
                    // without a request.
                    val oldestInDb = imDao.findOldestLastMsgTime()
                    oldestInDb ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            val limit = state.config.pageSize
            val response = imApi.fetchSessions(
                timestamp = offset,
                limit = limit
            )

            val sessions = response.data

            // Clearing and inserting run in one transaction, so readers never see the table
            // cleared but not yet refilled.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    imDao.deleteAll()
                }
                if (!sessions.isNullOrEmpty()) imDao.upsertAll(sessions)
            }

            // A short page ends paging. With pageSize 20, 12 sessions gives true, and a null body
            // counts as 0.
            MediatorResult.Success(
                endOfPaginationReached = (sessions?.size ?: 0) < limit
            )
        } catch (e: Exception) {
            // An exception from the API or the DAO becomes an Error result instead of propagating.
            MediatorResult.Error(e)
        }
    }
}
