/*
 * Pulls pages of children from the remote API into the Room database that backs a paged list of
 * ChildTopTitleBanner items. A ChildRemoteKey row, stored under a fixed name, holds the next page
 * number in its state field. Refresh restarts at page 1, append resumes from the stored row, and
 * prepend never fetches. Each load writes the children and their ordering refs in one transaction;
 * on refresh it also writes a count banner and copies the total into a DataStore.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.RalviNiaTopTitleBanner
import app.child.ChildTopTitleBanner
import app.child.ContactStatistics
import app.child.SimpleRalviNiaChild
import child.room.ChildIdRef
import child.room.ChildRemoteKey
import com.dordenix.garvelor.data.AppDatabase

@OptIn(ExperimentalPagingApi::class)
class RalviNiaRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val messageCountDataStore: DataStore<ContactStatistics>,
) : RemoteMediator<Int, ChildTopTitleBanner>() {

    /**
     * Fixed key that picks out this mediator's row in the remote-key table.
     */
    private val historyTableName = "child_contact_failed_history"

    private val ralviNiaDao = db.ralviNiaDao()

    private val historyDao = db.remoteKeyDao()

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChildTopTitleBanner>
    ): MediatorResult {
        try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> {
                    // Refresh always asks for page 1, whatever the stored row says.
                    ChildRemoteKey(historyTableName, System.currentTimeMillis()).apply {
                        this.state = 1
                    }
                }

                LoadType.PREPEND -> {
                    return MediatorResult.Success(true)
                }

                // With no saved row, append has nothing to continue from, so it reports the end of
                // pagination.
                LoadType.APPEND -> {
                    db.withTransaction {
                        historyDao.findByRemoteKey(historyTableName)
                    } ?: return MediatorResult.Success(true)
                }
            }
            val response = api.getRalviNiaChildren(remoteKey.state, state.config.pageSize).data

            val childIdRefs = arrayListOf<ChildIdRef>()
            val bannerCounts = arrayListOf<RalviNiaTopTitleBanner>()
            val list = arrayListOf<SimpleRalviNiaChild>()
            val time = System.currentTimeMillis()
            // Status values set the display order. Refresh restarts at 1, and append continues
            // from the DAO's next index, or from 1 when that is null.
            var index = if (loadType == LoadType.REFRESH) {
                1
            } else {
                ralviNiaDao.nextRalviNiaIndex() ?: 1
            }
            if (loadType == LoadType.REFRESH) {
                // On refresh the banner holding the total count goes first
                val bannerCount = RalviNiaTopTitleBanner("1", response.totalCount)
                bannerCounts += bannerCount
                childIdRefs += ChildIdRef(label = bannerCount.id, status = index++)
                messageCountDataStore.updateData {
                    it.toBuilder().setTotal(response.totalCount).build()
                }
            }

            response.list?.forEach {
                it.updateTime = time
                list += it
                childIdRefs += ChildIdRef(childId = it.childId, status = index++)
            }
            // Old rows are cleared and new ones written in one transaction, so readers never see a
            // half-replaced list.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    historyDao.deleteByRemoteKey(historyTableName)
                    ralviNiaDao.deleteRalviNiaRefs()
                    ralviNiaDao.deleteRecommendHistoryTopTitleBanners()
                }
                ralviNiaDao.upsertChildEntriesF(list)
                ralviNiaDao.insertChildRefsBatchA(childIdRefs, bannerCounts)
                // The page number is bumped only after the writes, so after a refresh the saved
                // row holds 2 and the next append asks for page 2.
                remoteKey.state++
                historyDao.insert(remoteKey)
            }

            // The count excludes the banner. For example, 7 children with a pageSize of 20 ends
            // pagination.
            val endOfPaginationReached = list.size < state.config.pageSize
            return MediatorResult.Success(endOfPaginationReached)
        } catch (e: Exception) {
            // Any failure, including one inside the transaction, is returned to Paging as an Error
            // result instead of being thrown.
            e.printStackTrace()
            return MediatorResult.Error(e)
        }
    }


}
