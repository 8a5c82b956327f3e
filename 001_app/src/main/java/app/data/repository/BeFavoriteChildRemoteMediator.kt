/*
 * Fetches pages of parents who favourited the user's child from ChildApi and writes them into the
 * Room database. Each append continues from the time that dao.getLatestBeFavoriteTime returns. A
 * refresh also updates the message counts in the DataStore and clears the old refs, so the list
 * restarts at index 1. Appends take their first index from dao.nextBeFavoriteIndex. All database
 * writes for one page share a single transaction.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.BeFavoriteChild
import app.child.ContactStatistics
import app.child.SimpleBeFavoriteChild
import app.net.AccountProvider
import app.net.DataUtils
import child.room.ChildSession
import com.dordenix.garvelor.data.AppDatabase

/**
 * Pages the parents who favourited the user's child into BeFavoriteChildRef, newest first, the way
 * [FavoriteChildRemoteMediator] pages the user's own favourites.
 */
@OptIn(ExperimentalPagingApi::class)
class BeFavoriteChildRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val accountProvider: AccountProvider,
    private val messageCountDataStore: DataStore<ContactStatistics>,
) : RemoteMediator<Int, BeFavoriteChild>() {
    private val dao = db.childDao()

    override suspend fun load(loadType: LoadType, state: PagingState<Int, BeFavoriteChild>): MediatorResult {
        // Without a signed-in account nothing is fetched, and paging is reported as finished.
        if (accountProvider.currentAccount() == null) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val time = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                // With no stored time there is nothing to continue from, so an append ends paging.
                LoadType.APPEND -> dao.getLatestBeFavoriteTime() ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
            if (loadType == LoadType.REFRESH) {
                api.getMessageCount().data?.let { DataUtils.updateToStore(it, messageCountDataStore) }
            }
            val children: List<SimpleBeFavoriteChild> = api.getBeFavoriteChildren(state.config.pageSize, time).data.orEmpty()
            // For example, if nextBeFavoriteIndex returns 21 and the page holds 3 children, their
            // refs get status 21, 22 and 23. A null result restarts the numbering at 1.
            val startIndex = if (loadType == LoadType.REFRESH) 1 else dao.nextBeFavoriteIndex() ?: 1
            val updateTime = System.currentTimeMillis()
            val refs = children.mapIndexed { index, child ->
                child.updateTime = updateTime
                ChildSession(child.childId).apply {
                    status = startIndex + index
                    startTime = child.passiveFavCtime
                }
            }
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    dao.deleteBeFavoriteChildRefs()
                }
                dao.insertChildIdsE(children)
                dao.updateBeFavoriteChildren(children)
                dao.insertBeFavoriteChildRefs(refs)
            }
            // An empty page ends paging. Any exception, including one from the API calls or the
            // transaction, is returned as MediatorResult.Error.
            MediatorResult.Success(endOfPaginationReached = children.isEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
