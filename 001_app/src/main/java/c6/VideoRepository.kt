/*
 * Page loads, single lookups and play, like, unlike and share answers all write into one map keyed
 * by video id. Every exposed flow reads from that map, so an open list or detail flow re-emits
 * with the counts of the latest answer. A later answer for an id replaces the earlier one.
 */
package c6

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.SpringFestivalApi
import b6.VideoInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The 2024 spring videos. Every video the backend answers is kept by id, so the player pages and
 * the like/share counts show the latest answer (a page's PagingData is collected once only).
 */
class VideoRepository(private val api: SpringFestivalApi) {

    private val videos = MutableStateFlow<Map<String, VideoInfo>>(emptyMap())

    private fun keep(list: List<VideoInfo>) {
        // The plus operator keeps earlier entries and overwrites those with the same id. update
        // retries if another write lands in between.
        videos.update { it + list.associateBy { v -> v.videoId } }
    }

    fun getVideoPagingFlow(): Flow<PagingData<VideoInfo>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { VideoPagingSource() }.flow

    /** The first page of videos, kept current. */
    fun getVideoListFlow(): Flow<List<VideoInfo>> = flow {
        val list = api.getVideoList(1, LIST_SIZE).data.orEmpty()
        keep(list)
        // Keeps the first page's order but swaps in the newest stored copy of each video.
        emitAll(videos.map { latest -> list.map { latest[it.videoId] ?: it } })
    }

    fun getVideoFlow(videoId: String): Flow<VideoInfo?> = flow {
        // Fetches only on a miss. A null answer leaves the flow emitting null.
        if (videos.value[videoId] == null) {
            api.getVideo(videoId).data?.let { keep(listOf(it)) }
        }
        emitAll(videos.map { it[videoId] }.distinctUntilChanged())
    }

    suspend fun playVideo(videoId: String) = keep(listOf(api.playVideo(videoId).data))

    /**
     * The same endpoint takes 1 to like and 2 to unlike.
     */
    suspend fun likeVideo(videoId: String) = keep(listOf(api.likeVideo(videoId, 1).data))

    suspend fun unlikeVideo(videoId: String) = keep(listOf(api.likeVideo(videoId, 2).data))

    suspend fun shareVideo(videoId: String) = keep(listOf(api.shareVideo(videoId).data))

    private inner class VideoPagingSource : PagingSource<Int, VideoInfo>() {
        override fun getRefreshKey(state: PagingState<Int, VideoInfo>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoInfo> = try {
            val page = params.key ?: 1
            val list = api.getVideoList(page, PAGE_SIZE).data.orEmpty()
            keep(list)
            // A short page ends paging. With 20 per page, a page of 13 gives no next key.
            LoadResult.Page(list, null, if (list.size < PAGE_SIZE) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val LIST_SIZE = 100
    }
}
