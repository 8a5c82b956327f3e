package repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.SpringFestivalApi
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The spring festival's videos. Every video the backend answers is kept by id, so the player
 * pages show the latest like state and counts (a page's PagingData is collected once only).
 */
class SpringFestivalRepository(private val api: SpringFestivalApi) {

    private val cache = MutableStateFlow<Map<Long, SpringFestivalVideo>>(emptyMap())

    private fun keep(list: List<SpringFestivalVideo>) {
        cache.update { it + list.associateBy { v -> v.videoId } }
    }

    val videos: Flow<PagingData<SpringFestivalVideo>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { VideoPagingSource() }.flow

    fun observeVideo(videoId: Long): Flow<SpringFestivalVideo> = flow {
        if (cache.value[videoId] == null) {
            api.getFestivalVideo(videoId).data?.let { keep(listOf(it)) }
        }
        emitAll(cache.map { it[videoId] }.filterNotNull())
    }

    /** Likes the video for the signed-in parent (its one caller is the like button). */
    suspend fun recordPlay(videoId: Long) = keep(listOf(api.likeFestivalVideo(videoId, 1).data))

    /** Counts a play of the video. */
    suspend fun videoPlayStart(videoId: Long) = keep(listOf(api.playFestivalVideo(videoId).data))

    private inner class VideoPagingSource : PagingSource<Int, SpringFestivalVideo>() {
        override fun getRefreshKey(state: PagingState<Int, SpringFestivalVideo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpringFestivalVideo> = try {
            val page = params.key ?: 1
            val list = api.getFestivalVideos(page, PAGE_SIZE).data.orEmpty()
            keep(list)
            LoadResult.Page(list, null, if (list.size < PAGE_SIZE) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
