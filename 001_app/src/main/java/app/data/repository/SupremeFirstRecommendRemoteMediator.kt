/*
 * Keeps a Room cache of the supreme first-recommend feed in step with the remote API for Paging 3.
 * On refresh, it fetches a title banner and the first page of children. It then wipes this feed's
 * old rows and remote key and writes new rows numbered from 1. On append, it reads the stored key,
 * fetches the page it names and keeps numbering after the highest stored index. Prepend is never
 * loaded, and the page number lives in one ChildRemoteKey row that is advanced in the same
 * transaction as the data writes.
 */
package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.ChildAppend
import app.child.SimpleSupremeChild
import app.child.HomeTopTitleBanner
import app.child.SupremeFirstRecommendTitleBanner
import app.child.dao.ChildDao
import app.child.dao.ChildRemoteKeyDao
import child.room.ChildEntry
import child.room.ChildRemoteKey
import com.dordenix.garvelor.data.AppDatabase
import kotlin.jvm.internal.Ref.IntRef

@OptIn(ExperimentalPagingApi::class)
class SupremeFirstRecommendRemoteMediator(
    private val api:ChildApi,
    private val db: AppDatabase
): RemoteMediator<Int, HomeTopTitleBanner>() {


    private val childDao: ChildDao = db.childDao()
    private val remoteKeyDao: ChildRemoteKeyDao = db.remoteKeyDao()
    /**
     * This is the key under which this feed's remote key row is stored, looked up and deleted, so
     * refresh and append must both use this same value.
     */
    private val recommendType = "child_supreme_first_recommend"

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, HomeTopTitleBanner>
    ): MediatorResult {
        try {
            val remoteKey = when (loadType) {
                // Refresh starts at page 1, and state holds the next page to request rather than
                // the last one loaded.
                LoadType.REFRESH -> ChildRemoteKey(recommendType, System.currentTimeMillis()).apply {
                    this.state = 1
                }
                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // If no key is stored, no refresh has completed, so append reports end of
                    // pagination instead of fetching.
                    db.withTransaction { remoteKeyDao.findByRemoteKey(recommendType) } ?: return MediatorResult.Success(true)
                }
            }
            
            val time = System.currentTimeMillis()
            val entries = ArrayList<ChildEntry>()
            val banners = ArrayList<SupremeFirstRecommendTitleBanner>()
            val children = ArrayList<SimpleSupremeChild>()
            val appends = ArrayList<ChildAppend.SimpleFirstRecommendTitleAppend>()
            val nextIndex = IntRef().also {
                // Each entry's status is its position in the feed. After a refresh with one banner
                // and 20 children, it runs from 1 to 21, and append continues from
                // childDao.nextSupremeIndex().
                it.element = if (loadType == LoadType.REFRESH) 1 else (childDao.nextSupremeIndex() ?: 1)
            }

            if (loadType == LoadType.REFRESH) {
                // Fetch Banner
                val firstPageCall = api.getSupremeFirstRecommend()
                val response1 = firstPageCall.data
                val banner = SupremeFirstRecommendTitleBanner("1",response1.contact,response1.turn,response1.count)
                banners.add(banner)
                // The banner takes the first position, so on refresh the children start at index
                // 2.
                entries.add(
                    ChildEntry(
                        label = banner.id,
                        status = nextIndex.element++
                    )
                )
            }

            // Fetch Children
            val pageResult = api.getSupremeChildren(remoteKey.state)
            val childList = pageResult.data

            childList?.let { data ->
                data.forEach {
                    appends += ChildAppend.SimpleFirstRecommendTitleAppend(it.childId,it.lockedBtnTitle,it.aiHitExtra)
                    // Every child from one load gets the same timestamp.
                    it.updateTime = time
                    children.add(it)
                    entries.add(
                        ChildEntry(
                            childId = it.childId,
                            status = nextIndex.element++
                        )
                    )
                }

               
            }
            
            db.withTransaction {
                // Old rows are deleted only inside this transaction, so the feed is never left
                // empty between the delete and the new writes.
                if (loadType == LoadType.REFRESH) {
                    remoteKeyDao.deleteByRemoteKey(recommendType)
                    childDao.deleteSupremeFirstRecommendChildRefs()
                    childDao.deleteSupremeFirstRecommendTitleBanners()
                }
                childDao.upsertChildEntries(children)
                childDao.upsertChildAppendsE(appends)
                childDao.insertNewUserMixed(entries, banners)
                
                // The page is advanced together with the data, so the key and rows stay
                // consistent; after page 1 loads, the stored state is 2.
                remoteKey.state = remoteKey.state + 1
                remoteKeyDao.insert(remoteKey)
            }
            
            // An empty or missing child list ends pagination, even though the key has already been
            // advanced.
            return MediatorResult.Success(endOfPaginationReached = childList.isNullOrEmpty())
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure during the fetches or inside the transaction leaves the database unchanged
            // and is reported to Paging as an error.
            return MediatorResult.Error(e)
        }
    }
}
