/*
 * Pages search-demand history from the network into Room for a Paging source. Each load takes its
 * page number from a remote key (a fresh key at page 1 on REFRESH, the stored key on APPEND),
 * spaces requests through a shared timestamp, fetches one page, and writes a result tag, the
 * users, ordering rows and login flags in one transaction. The key's page counter is then advanced
 * and saved, so the next APPEND asks for the following page. PREPEND is never served.
 */
package app.data.repository

import android.os.SystemClock
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.ChildAppend.SearchDemandLoginCurrentAppend
import app.child.SearchDemandHistoryV2
import app.child.SearchDemandResultTag
import app.child.SimpleSearchDemandChild
import com.dordenix.garvelor.data.AppDatabase
import kotlinx.coroutines.delay
import child.room.BannerEntry
import child.room.ChildRemoteKey
import java.util.UUID

@OptIn(ExperimentalPagingApi::class)
class SearchDemandHistoryMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
) : RemoteMediator<Int, SearchDemandHistoryV2>() {

    companion object {
        /**
         * Held in the companion, so the one-second spacing applies across every mediator instance
         * in the process; it holds elapsedRealtime values, not wall-clock time.
         */
        private var lastFetchTime: Long = 0
    }

    private val tableName = "child_search_demand_history"
    private val childDao = db.childDao()
    private val demandDao = db.childRemoteKeyDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, SearchDemandHistoryV2>
    ): MediatorResult {
        return try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> ChildRemoteKey(
                    remoteKey = tableName,
                    timeSign = System.currentTimeMillis(),
                ).apply { this.state = 1 }

                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // With no saved key, because no REFRESH has been stored yet, APPEND reports
                    // the end of pagination instead of fetching.
                    db.withTransaction {
                        demandDao.findByRemoteKey(tableName)
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }
            val data = try {
                val currentMillisecond = SystemClock.elapsedRealtime()
                // For example, a last fetch at 5000 ms and a current time of 5300 ms gives a delta
                // of 300, so the call waits 700 ms.
                val delta = currentMillisecond - lastFetchTime
                lastFetchTime = SystemClock.elapsedRealtime()
                // keep at least one second between requests
                if (delta < 1000) {
                    delay(1000 - delta)
                }
                api.getSearchDemandHistory(remoteKey.state)
                    .data
            } finally {
                // Runs whether the request succeeds or throws, so the spacing counts from the end
                // of the previous call.
                lastFetchTime = SystemClock.elapsedRealtime()
            }
            if (data == null) {
                return MediatorResult.Success(true)
            }

            val updateTime = System.currentTimeMillis()
            // Rows are ordered by status. On page 2 the banner gets 2000 and its users get 2001,
            // 2002 and so on, so later pages sort after earlier ones while a page yields fewer
            // than 1000 rows.
            var id = remoteKey.state * 1000
            val banners = mutableListOf<BannerEntry>()
            val resultTags = mutableListOf<SearchDemandResultTag>()
            val children = mutableListOf<SimpleSearchDemandChild>()
            val childrenAppendCs = mutableListOf<SearchDemandLoginCurrentAppend>()
            // generate banner
            run {
                // The same random tag becomes the result tag's id and the banner's bannerId, which
                // links the two rows.
                val tag = UUID.randomUUID().toString()
                resultTags.add(
                    SearchDemandResultTag(
                        id = tag,
                        conditionV2 = data.condition,
                        allowUpdate = data.allowUpdate,
                        time = data.time,
                    )
                )
                banners.add(
                    BannerEntry(
                        bannerId = tag,
                        status = id++,
                    )
                )
            }
            // parse children
            data.users?.forEach {
                it.updateTime = updateTime
                children.add(it)
                banners.add(
                    BannerEntry(
                        childId = it.childId,
                        status = id++,
                    )
                )
                childrenAppendCs.add(
                    SearchDemandLoginCurrentAppend(
                        childId = it.childId,
                        searchDemandLoginCurrent = (if (it.loginCurrent) 1 else 0)
                    )
                )
            }
            // persisting
            db.withTransaction {
                // Clearing the old key and history in the same transaction as the new inserts
                // means readers see either the old data or the new page, never an empty gap.
                if (loadType == LoadType.REFRESH) {
                    demandDao.deleteByRemoteKey(tableName)
                    childDao.deleteSearchDemandHistory()
                }
                childDao.insertOptionRefs(resultTags)
                childDao.upsertChildList(children)
                childDao.insertContactChildRefList(banners)
                childDao.upsertChildAppendsC(childrenAppendCs)
                // On REFRESH the key starts at page 1 and is stored as 2, ready for the first
                // APPEND.
                remoteKey.state = remoteKey.state + 1
                demandDao.insert(remoteKey)
            }
            // Only null data or a missing key ends pagination; a page with no users still returns
            // false here.
            MediatorResult.Success(endOfPaginationReached = false)
        } catch (e: Exception) {
            e.printStackTrace()
            MediatorResult.Error(e)
        }
    }

}
