/*
 * Fills the contact list in Room from the server page by page for Paging 3. A refresh reloads the
 * contact statistics, keeps the favourite count and replaces all contact refs. An append asks for
 * contacts after the latest stored contact time. Each page becomes numbered ChildAlarm rows plus
 * child rows, saved together in one transaction, and the repository's paging source reads them
 * back.
 */
package app.data.repository

import androidx.datastore.core.DataStore
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import com.dordenix.garvelor.data.AppDatabase
import app.net.AccountProvider
import app.net.DataUtils
import app.child.ContactChild
import app.child.ContactStatistics
import app.child.SimpleContactChild
import child.room.ChildAlarm

@OptIn(ExperimentalPagingApi::class)
class ContactChildRemoteMediator(
    private val api: ChildApi,
    private val db: AppDatabase,
    private val accountProvider: AccountProvider,
    private val messageCountDataStore: DataStore<ContactStatistics>
) : RemoteMediator<Int, ContactChild>() {
    /**
     * Set on each refresh from myFavoriteCount and reused by later appends. An append before any
     * refresh in this instance compares against 0.
     */
    private var favoriteCount: Int = 0
    private val childDao = db.childDao()


    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ContactChild>
    ): MediatorResult {
        // Without an account nothing is requested, and paging ends at once.
        if (accountProvider.getAccount() == null) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            val after: Long? = when (loadType) {
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val latestContact = db.withTransaction {
                        childDao.getLatestContactTime()
                    } ?: return MediatorResult.Success(endOfPaginationReached = true)
                    latestContact
                }
            }
            if (loadType == LoadType.REFRESH) {
                val statistics = api.getMessageCount().data
                if (statistics != null) {
                    DataUtils.updateToStore(statistics, messageCountDataStore)
                }
                favoriteCount = statistics?.myFavoriteCount ?: 0
            }
            val pageSize = state.config.pageSize
            val children: List<SimpleContactChild>? = api.getContactChildren(pageSize, after).data

            // A refresh numbers from 1 because the old refs are deleted in the same transaction
            // below. An append continues from nextContactIndex(), or from 1 when that is null.
            val contactIndex = if (loadType == LoadType.REFRESH) 1 else (childDao.nextContactIndex() ?: 1)

            val ids = mutableListOf<ChildAlarm>()
            val childRefs = mutableListOf<SimpleContactChild>()
            val currentTimeMillis = System.currentTimeMillis()
            children?.forEachIndexed { index, contactChild ->
                ids.add(ChildAlarm(contactChild.childId).apply {
                    status = contactIndex + index
                    startTime = contactChild.contactOffsetTime
                    // Rows are enabled while their number is within the favourite count. With
                    // favoriteCount 3, statuses 1 to 3 are enabled and 4 onwards are not.
                    enabled = status <= favoriteCount
                })
                contactChild.updateTime = currentTimeMillis
                childRefs.add(contactChild)
            }
            db.withTransaction {
                if (loadType == LoadType.REFRESH) childDao.deleteContactChildRefs()
                childDao.insertContactChildList(ids)
                childDao.saveChildRefs(childRefs)
            }
            // Only an empty list ends pagination; a null page does not.
            MediatorResult.Success(endOfPaginationReached = children?.isEmpty() == true)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
