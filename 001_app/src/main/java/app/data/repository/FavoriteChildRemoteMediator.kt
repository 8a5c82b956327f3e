/*
 * Fetches pages of favorite children from the API and stores them in Room for a Paging pager.
 * Refresh starts from a time cursor two hours ahead. Append starts from the latest stored favorite
 * time. Prepend loads nothing. Refresh also stores message statistics and keeps the favorite count
 * in the mediator, which later appends reuse. Each page writes numbered reminder rows and child
 * rows in one transaction, and a successful refresh sets the shared success flow to true.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.ContactStatistics
import app.child.FavoriteChild
import app.child.SimpleFavoriteChild
import app.net.AccountProvider
import app.net.DataUtils
import child.room.ChildReminder
import com.dordenix.garvelor.data.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalPagingApi::class)
class FavoriteChildRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val accountProvider: AccountProvider,
    private val messageCountDataStore: DataStore<ContactStatistics>,
    private val loadSuccessFlow: MutableStateFlow<Boolean>,
) : RemoteMediator<Int, FavoriteChild>() {
    private val dao = db.childDao()
    /**
     * Set only on refresh and kept for later appends; while it is 0, no entry at position 1 or
     * above is enabled.
     */
    private var favoriteCount = 0

    override suspend fun load(
        loadType: LoadType, state: PagingState<Int, FavoriteChild>
    ): MediatorResult {
        // Without an account, paging ends before any network call.
        if (accountProvider.currentAccount() == null) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            // Time cursor for the page request: two hours ahead on refresh, the stored time on append
            val now = when (loadType) {
                LoadType.REFRESH -> System.currentTimeMillis() + 2 * 60 * 60 * 1000
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // A null latest time means nothing is stored yet, so append ends pagination.
                    db.withTransaction {
                        dao.getLatestFavoriteTime()
                    } ?: return MediatorResult.Success(
                        endOfPaginationReached = true
                    )
                }
            }
            if (loadType == LoadType.REFRESH) {
                val messageCount = api.getMessageCount().data
                messageCount?.let {
                    DataUtils.updateToStore(it, messageCountDataStore)
                }
                // Missing statistics reset the count to 0.
                favoriteCount = messageCount?.myFavoriteCount ?: 0
            }
            val pageSize = state.config.pageSize
            val resp = api.getFavoriteChildren(pageSize, now)
            val favorites = resp.data
            // Position of the first item of this page
            val nextStartIndex = if (loadType == LoadType.REFRESH) {
                1
            } else {
                dao.nextFavoriteIndex() ?: 1
            }
            val refs = mutableListOf<ChildReminder>()
            val childList = mutableListOf<SimpleFavoriteChild>()
            val updateTime = System.currentTimeMillis()
            favorites?.forEachIndexed { index, data ->
                val ref = ChildReminder(data.childId)
                ref.status = nextStartIndex + index
                ref.startTime = data.favoriteCtime
                // With favoriteCount 25 and a page starting at 21, positions 21 to 25 are enabled
                // and 26 onward are not.
                ref.enabled = ref.status <= favoriteCount
                refs.add(ref)

                // Every row of one page shares the same update time.
                data.updateTime = updateTime
                childList.add(data)
            }
            // Deleting and inserting together keeps readers from seeing an emptied table between
            // refresh steps.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    dao.deleteFavoriteChildRefs()
                }
                dao.insertRalviNiaRefs(refs)
                dao.saveChildRefsD(childList)
            }
            if (loadType == LoadType.REFRESH) {
                loadSuccessFlow.value = true
            }
            // Null data does not end pagination; only an empty list does.
            MediatorResult.Success(
                endOfPaginationReached = favorites != null && favorites.isEmpty(),
            )
        } catch (e: Exception) {
            // Any failure becomes an Error result and leaves the success flow unchanged.
            MediatorResult.Error(e)
        }
    }
}
