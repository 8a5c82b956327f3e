/*
 * Wraps the moments API and the paged feed: each time Paging needs a new source, it builds a
 * MomentPagingSource from the same API, repository, DAO and caller-supplied like map, so that map
 * outlives single sources.
 */
package app.moments.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.child.dao.ChildDao
import app.data.repository.ChildRepository
import com.dordenix.garvelor.ui.moments.MomentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import moment.data.MomentVideoDetail

class MomentRepository(
    private val api: MomentApi,
    private val childRepository: ChildRepository,
    private val childDao: ChildDao,
) {
    fun getPagingFlow(
        userLikeList: MutableStateFlow<Map<String, Boolean>>
    ): Flow<PagingData<MomentViewModel.MomentItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                initialLoadSize = 10,
            ),
            pagingSourceFactory = {
                MomentPagingSource(
                    api,
                    childRepository,
                    childDao,
                    userLikeList
                )
            }
        ).flow
    }

    suspend fun getVideoByVideoId(videoId: String): MomentVideoDetail? {
        return api.getVideoByVideoId(videoId).data
    }

    suspend fun userContentLike(contentId: String, like: Boolean): Boolean? {
        // The API takes 1 for like and 2 for unlike; the result is the response data, which may be
        // null.
        return api.userContentLike(contentId, if (like) 1 else 2).data
    }
}
