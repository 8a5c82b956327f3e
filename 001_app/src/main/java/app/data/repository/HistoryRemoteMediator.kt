/*
 * Fills the local Room tables with a paged, filtered recommendation history from the API so that
 * Paging can read it back from the database. Each load reads the current filter, builds a request,
 * spaces API calls at least one second apart using a shared timestamp, and then writes records,
 * title appends, ordered refs and the next page number in one transaction. REFRESH starts again at
 * page 1 and clears the old refs and key. APPEND resumes from the stored key, and PREPEND never
 * loads anything.
 */
package app.data.repository

import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.ChildAppend
import app.child.HistoryV2
import app.child.SearchFilter
import app.child.SimpleRecommendHistoryChild
import app.request.HistoryRequest
import app.res.AppStores
import child.room.BannerRef
import child.room.ChildRemoteKey
import com.dordenix.garvelor.data.AppDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@OptIn(ExperimentalPagingApi::class)
class HistoryRemoteMediator constructor(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val historyConditionFlow: Flow<SearchFilter>,
    private val sysDataStore: DataStore<Preferences>,
) : RemoteMediator<Int, HistoryV2>() {
    private val remoteKey = "remote_key_child_history"
    private val historyDao = db.childDao()
    private val remoteKeyDao = db.childRemoteKeyDao()

    companion object {
        // This lives in the companion object, so the one-second spacing is shared by every
        // instance of this mediator.
        private var lastRequestTime = 0L
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, HistoryV2>
    ): MediatorResult {
        return try {
            val key = when (loadType) {
                // A refresh always starts at page 1, because the key's state field holds the page
                // number to request next.
                LoadType.REFRESH -> ChildRemoteKey(remoteKey, System.currentTimeMillis()).apply {
                    this.state = 1
                }

                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)

                // If no key has been stored yet, there is no page to continue from, so appending
                // reports the end of pagination.
                LoadType.APPEND -> db.withTransaction {
                    remoteKeyDao.findByRemoteKey(remoteKey)
                } ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
            val condition = historyConditionFlow.first()
            // Either bound being 0 turns the whole pair into -1 to -1. For example, 0 to 30
            // becomes -1 to -1, while 20 to 30 is kept.
            val normalizedBirthdayRange = normalizeSizePair(condition.birthdayLower to condition.birthdayTop)
            val normalizedHeightRange = normalizeSizePair(condition.heightLower to condition.heightTop)
            val requestBody = HistoryRequest.Builder().let { builder ->
                builder.setBirthdayRange(
                    normalizedBirthdayRange.first, normalizedBirthdayRange.second
                )
                builder.setHeightRange(
                    normalizedHeightRange.first, normalizedHeightRange.second
                )
                builder.setDiplomaList(condition.diplomaList)
                builder.setIncomes(condition.incomes)
                // An unchecked photo filter is passed as null rather than false.
                builder.setHasPhoto(if (condition.hasPhoto) true else null)
                val sort = condition.sort
                // Only 2 and 3 pass through, because 2..<4 excludes 4. Any other sort value, such
                // as 0 or 5, is sent as 3.
                builder.setSortType(if (sort in 2..<4) sort else 3)
                builder
            }

            val histories = try {
                // keep at least one second between two requests
                val interval = SystemClock.elapsedRealtime() - lastRequestTime
                lastRequestTime = SystemClock.elapsedRealtime()
                if (interval < 1000) {
                    delay(1000 - interval)
                }
                api.getRecommendHistory(
                    requestBody.apply { setPageNum(key.state); setPageSize(state.config.pageSize) }.build()
                ).data
            } finally {
                // Resetting the timestamp after the call returns or throws measures the next gap
                // from the end of this request.
                lastRequestTime = SystemClock.elapsedRealtime()
            } ?: return MediatorResult.Success(endOfPaginationReached = true)

            val update = System.currentTimeMillis()
            val historyChildren = mutableListOf<SimpleRecommendHistoryChild>()
            val childAppends = mutableListOf<ChildAppend.SimpleHistoryTitleAppend>()
            val favoriteRefs = mutableListOf<BannerRef>()
            // Appended rows continue after the highest stored index, so the order keeps rising
            // across pages. A refresh restarts at 1 because its old refs are deleted below.
            var startIndex = if (loadType != LoadType.REFRESH) {
                historyDao.nextHistoryIndex() ?: 1
            } else {
                1
            }
            sysDataStore.edit {
                it[AppStores.getRecommendHistoryCountKey()] = histories.totalCard
            }
            histories.groupList?.forEach { child ->
                child.respList?.forEach { item ->
                    item.updateTime = update
                    historyChildren += item
                    childAppends += ChildAppend.SimpleHistoryTitleAppend(item.childId, item.lockedBtnTitle)
                    // The status field carries the running display position. For example, a first
                    // page of 20 items gets positions 1 through 20.
                    favoriteRefs += BannerRef(childId = item.childId, status = startIndex++)
                }
            }
            // Clearing, inserting and advancing the key happen together, so the stored refs and
            // the next page number cannot drift apart.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    remoteKeyDao.deleteByRemoteKey(remoteKey)
                    historyDao.deleteHistoryChildRefs()
                }
                historyDao.upsertChildRecords(historyChildren)
                historyDao.upsertChildAppendsH(childAppends)
                historyDao.insertHistoryChildRefs(favoriteRefs)
                // add remoteKey
                key.state = key.state + 1
                remoteKeyDao.insert(key)
            }
            return MediatorResult.Success(endOfPaginationReached = historyChildren.isEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure is returned as an error result instead of being thrown to Paging.
            MediatorResult.Error(e)
        }
    }

    private fun normalizeSizePair(range: Pair<Int, Int>): Pair<Int, Int> {
        return if (range.first == 0 || range.second == 0) -1 to -1 else range
    }
}
