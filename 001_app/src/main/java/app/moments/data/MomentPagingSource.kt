/*
 * Loads the moments feed page by page for Paging, keyed by the id of the last moment on the
 * previous page. Each load fetches one page from the API, stores the children found in its content
 * through the child DAO, records each moment's like flag in the shared like map, then reads those
 * children back while building list items. The first page also refreshes the message count, resets
 * the like map and gets a top entrance row.
 */
package app.moments.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.child.SimpleHomeChild
import app.child.dao.ChildDao
import app.data.repository.ChildRepository
import com.dordenix.garvelor.ui.moments.MomentViewModel
import com.dordenix.garvelor.ui.moments.data.entity.MomentItem.ChildCardType
import com.dordenix.garvelor.ui.moments.data.entity.MomentVideoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class MomentPagingSource(
    private val api: MomentApi,
    private val childRepository: ChildRepository,
    private val childDao: ChildDao,
    private val userLikeList: MutableStateFlow<Map<String, Boolean>>
) : PagingSource<Long, MomentViewModel.MomentItem>() {
    /**
     * Returning null makes every refresh restart from the first page, which also resets the like
     * map.
     */
    override fun getRefreshKey(state: PagingState<Long, MomentViewModel.MomentItem>): Long? {
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, MomentViewModel.MomentItem> {
        try {
            val key = params.key
            val isFirst = key == null
            if (isFirst) {
                // A failed count refresh is swallowed so it cannot fail the page load.
                runCatching { childRepository.refreshMessageCount() }
            }

            val response = api.getMomentList(key)
            val momentList = response.data.toMutableList()
            val toList: MutableList<SimpleHomeChild> = mutableListOf()
            val likeMap = mutableMapOf<String, Boolean>()
            momentList.forEach {
                val childList = it.content
                    .mapNotNull { childWrapper -> childWrapper.user?.userResponse }
                if (childList.isNotEmpty()) {
                    toList.addAll(childList)
                }
                likeMap[it.id.toString()] = it.like
            }
            //本地缓存层加入子女实体
            if (toList.isNotEmpty()) {
                // Children are written before the mapping below, which reads them back by child
                // id.
                childDao.upsertHomeChildren(toList)
            }
            if (isFirst) {
                // The first page replaces the map, dropping flags from an earlier feed; later
                // pages merge into a copy and publish it as a new value.
                userLikeList.value = likeMap
            } else if (likeMap.isNotEmpty()) {
                val newMap = userLikeList.value.toMutableMap()
                newMap.putAll(likeMap)
                userLikeList.value = newMap
            }
            // Later pages show a divider on every dynamic item; on the first page dividers start
            // after the first dynamic item whose content all survived filtering.
            var needDivider = !isFirst
            val list = momentList.mapIndexed { index, dynamic ->
                val streamList = dynamic.content.mapNotNull { content ->
                    val type = content.getCurrentType()
                    if (type is ChildCardType) {
                        val childProfile = type.userResponse
                        if (childProfile == null) {
                            null
                        } else {
                            // first() takes the child's current stored value from the DAO flow.
                            val childInfo = childDao.observeChildById(childProfile.childId).first()
                            type.copy(
                                childInfo = childInfo,
                            )
                        }
                    } else type
                }
                // Any non-local video turns the whole moment into a video item, which skips the
                // divider logic.
                val hasVideo = streamList.any { it is MomentVideoType && !it.isLocalVideo }
                if (hasVideo) {
                    MomentViewModel.MomentItem.SphVideoItem(
                        position = index,
                        response = dynamic,
                    )
                } else {
                    // False when a child card was dropped for having no profile, e.g. 2 kept out
                    // of 3 entries.
                    val showImageList = streamList.size == dynamic.content.size
                    val item = MomentViewModel.MomentItem.DynamicItem(
                        position = index,
                        response = dynamic,
                        showDivider = needDivider,
                        contentList = streamList,
                        childList = streamList.mapNotNull {
                            if (it is ChildCardType) {
                                it.childInfo
                            } else {
                                null
                            }
                        },
                        showItem = showImageList
                    )
                    if (showImageList && !needDivider) {
                        needDivider = true
                    }
                    item
                }
            }.toMutableList<MomentViewModel.MomentItem>()
            if (isFirst && momentList.isNotEmpty()) {
                // Inserted after positions were assigned, so moment positions still count from 0.
                list.add(0, MomentViewModel.MomentItem.TopEntranceItem)
            }
            if (momentList.isNotEmpty()) {
                val newKey = momentList.last().id
                return LoadResult.Page(
                    data = list,
                    prevKey = null,
                    nextKey = if (key != null && newKey == key) {
                        null
                    } else {
                        newKey
                    }
                )
            } else {
                return LoadResult.Page(
                    data = list,
                    prevKey = null,
                    nextKey = null
                )
            }
        } catch (e: Exception) {
            // Any exception, including from the DAO, becomes an error result instead of a page.
            return LoadResult.Error(e)
        }
    }
}
