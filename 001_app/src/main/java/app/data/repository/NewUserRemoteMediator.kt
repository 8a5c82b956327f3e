/*
 * Keeps a Room cache of "new user" recommendations in step with the server as a Paging
 * RemoteMediator. load picks a time cursor from the stored key under newUserKey and fetches one
 * page through the shared companion LimitMutex. handleNewUserResponse then turns each returned day
 * into a header slot followed by one slot per child, and load writes slots, children and the next
 * key in one transaction. REFRESH clears old rows and restarts the key, APPEND resumes from the
 * stored cursor, and PREPEND never loads.
 */
package app.data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import app.api.ChildApi
import app.child.ChildInfoRef
import app.child.SimpleNewUserChild
import app.child.dao.ChildDao
import app.child.dao.ChildRemoteKeyDao
import app.net.LimitMutex
import app.net.TimeFormatter
import app.response.NewUserResponse
import child.room.ChildRemoteKey
import child.room.ChildSlot
import com.dordenix.garvelor.data.AppDatabase

@OptIn(ExperimentalPagingApi::class)
class NewUserRemoteMediator(
    private val api: ChildApi, private val db: AppDatabase
) : RemoteMediator<Int, ChildInfoRef>() {

    private val newUserKey = "child_new_user"

    private val recordDao: ChildDao = db.childDao()
    private val remoteKeyDao: ChildRemoteKeyDao = db.childRemoteKeyDao()
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, ChildInfoRef>
    ): MediatorResult {
            try {
                val remoteKey = when (loadType) {
                    // A refresh starts a new key whose state begins at 1; its timeSign is not
                    // sent, since the refresh request passes null.
                    LoadType.REFRESH -> ChildRemoteKey(newUserKey, System.currentTimeMillis()).apply {
                        this.state = 1
                    }

                    LoadType.PREPEND -> {
                        return MediatorResult.Success(true)
                    }

                    // With no stored key, appending has nothing to continue from, so pagination
                    // ends.
                    LoadType.APPEND -> db.withTransaction {
                        remoteKeyDao.findByRemoteKey(newUserKey)
                    } ?: return MediatorResult.Success(true)
                }

                val updateTime = System.currentTimeMillis()
                val res = timeout.withLock {
                    if (loadType == LoadType.REFRESH) {
                        api.getNewUsers(null)
                    } else {
                        // The cursor is the recTime of the last day from the previous page.
                        api.getNewUsers(remoteKey.timeSign)
                    }
                }
                val data = res.data ?: emptyList()

                val slots = mutableListOf<ChildSlot>()
                val children = mutableListOf<SimpleNewUserChild>()

                handleNewUserResponse(loadType,data,slots,children,updateTime)

                db.withTransaction {
                    // Deleting inside the same transaction as the inserts keeps refreshed rows
                    // from mixing with stale ones.
                    if (loadType == LoadType.REFRESH) {
                        remoteKeyDao.deleteByRemoteKey(newUserKey)
                        recordDao.deleteNewUserChildRefs()
                    }
                    recordDao.upsertChildEntriesC(children)
                    recordDao.insertChildRefsB(slots)
                    // An empty page leaves the previous key untouched.
                    if (data.isNotEmpty()) {
                        remoteKeyDao.insert(
                            remoteKey.copy(
                                timeSign = data.lastOrNull()?.recTime ?: 0
                            ).apply {
                                // state counts stored pages, so after the first refresh page it
                                // becomes 2.
                                this.state = this.state + 1
                            })
                    }
                }
                // A page with zero or one day entries ends pagination, so a single-day response
                // stops further appends.
                return MediatorResult.Success(data.size <= 1)
            } catch (e: Exception) {
                e.printStackTrace()
                return MediatorResult.Error(e)
            }
    }

    // Adds a header slot per recommendation day followed by one slot per recommended child.
    private suspend fun handleNewUserResponse(
        loadType: LoadType,
        data: List<NewUserResponse>,
        slots: MutableList<ChildSlot>,
        children: MutableList<SimpleNewUserChild>,
        updateTime:Long
    ) {
        // status is a running order index; appends continue after existing rows. On refresh, one
        // day with two children yields statuses 1, 2, 3.
        var nextChildIndex =
            if (loadType == LoadType.REFRESH) 1 else recordDao.nextNewUserIndex() ?: 1


        // An empty refresh stores one placeholder header slot with count 0 and no children.
        if (loadType == LoadType.REFRESH && data.isEmpty()){
            slots.add(ChildSlot(
                name = "暂无新人资料",
                count = 0,
                status = nextChildIndex++
            ))
            return
        }

        data.forEach { resp ->
            val list = resp.recList
            slots.add(ChildSlot(
                name = TimeFormatter.formatShortMonthDay(resp.recTime) + "推荐资料",
                count = list?.size ?: 0,
                status = nextChildIndex++
            ))
            if (list != null){
                list.forEach {
                    slots.add(ChildSlot(
                        childId = it.childId,
                        status = nextChildIndex++
                    ))
                    // Each child is stamped with the fetch time before being upserted.
                    it.updateTime = updateTime
                }
                children.addAll(list)
            }
        }

    }

    companion object {
        /**
         * Living in the companion, this lock is shared by every mediator instance.
         */
        private val timeout = LimitMutex(1_000L)
    }
}
