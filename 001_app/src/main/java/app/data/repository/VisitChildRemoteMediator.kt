/*
 * Pages visited children from the remote API into the local Room tables for a Paging list. Each
 * load picks a visit-time cursor, fetches one page, numbers each child's log entry and writes the
 * logs, child rows and visit totals in one transaction. A refresh also fetches message counts,
 * saves them to the DataStore and keeps the visit count that later appends use to flag entries.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.dordenix.garvelor.data.AppDatabase

import app.api.ChildApi
import app.child.ChildAppend
import app.child.ContactStatistics
import app.child.SimpleVisitChild
import app.child.VisitChild
import app.child.dao.ChildDao
import app.net.AccountProvider
import app.net.DataUtils
import child.room.ChildLog

@OptIn(ExperimentalPagingApi::class)
class VisitChildRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val accountProvider: AccountProvider,
    private val messageCountDataStore: DataStore<ContactStatistics>,
) : RemoteMediator<Int, VisitChild>() {
    private val dao = db.childDao()
    /**
     * Stays true until the first refresh of this instance, which clears the visit refs once before
     * any network call.
     */
    private var firstLoad = true
    /**
     * Holds the visit count from the latest refresh, and appends reuse it, so it stays 0 until a
     * refresh succeeds.
     */
    private var visitCount = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, VisitChild>
    ): MediatorResult {
        if (accountProvider.getAccount() == null) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            // A refresh starts from the current time, while an append continues from the stored
            // latest visit time, and with none stored there is nothing left to append.
            val lastVisitTime = when (loadType) {
                LoadType.REFRESH -> System.currentTimeMillis()
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> db.withTransaction { dao.getLatestVisitTime() }
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
            if (loadType == LoadType.REFRESH) {
                if (firstLoad) {
                    dao.deleteVisitChildRefs()
                    firstLoad = false
                }
                val messageCount = api.getMessageCount().data
                messageCount?.let {
                    DataUtils.updateToStore(it, messageCountDataStore)
                }
                visitCount = messageCount?.visitCount ?: 0
            }
            val loadSize = state.config.pageSize
            val visitChildList = api.getVisitChildren(loadSize, lastVisitTime).data
            // On append, positions continue from the stored next index, so with next index 21 and
            // a page of 20 the entries get 21 to 40.
            val latestStatus = when (loadType) {
                LoadType.REFRESH -> 1
                else -> dao.nextVisitIndex() ?: 1
            }
            val refs = mutableListOf<ChildLog>()
            val entries = mutableListOf<SimpleVisitChild>()
            val totalAppends = mutableListOf<ChildAppend.VisitsTotalAppend>()
            val currentTime = System.currentTimeMillis()
            visitChildList?.forEachIndexed { i, child ->
                ChildLog(child.childId).run {
                    status = latestStatus + i
                    startTime = child.lastVisitTime
                    // With a visitCount of 25, positions 21 to 25 are enabled and 26 to 40 are
                    // not.
                    isEnabled = status <= visitCount
                    refs.add(this)
                }
                child.updateTime = currentTime
                entries.add(child)
                totalAppends.add(ChildAppend.VisitsTotalAppend(child.childId, child.visitsTotal))
            }
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    dao.deleteVisitChildRefs()
                }
                dao.insertVisitRefs(refs)
                dao.upsertChildEntriesD(entries)
                dao.upsertChildAppends(totalAppends)
            }
            // A null page writes nothing and does not end paging; only an empty page does.
            MediatorResult.Success(endOfPaginationReached = visitChildList != null && visitChildList.isEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
