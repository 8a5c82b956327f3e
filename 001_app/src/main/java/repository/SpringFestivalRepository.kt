package repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.SpringFestivalApi
import com.dordenix.garvelor.data.springfestival.SpringFestivalHomeItem
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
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

    /** -1 until the home's first page loaded, 0 then, 1 once its festival video played to the end. */
    private val index = MutableStateFlow(-1)

    /** When the festival's pop-up was last shown (0: not in this run of the app). */
    private val dialogTime = MutableStateFlow(0L)

    /** The festival home's rows, a page at a time. */
    fun postsPagingData(): Flow<PagingData<SpringFestivalHomeItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { HomePagingSource() }.flow

    fun festivalIndex(): Flow<Int> = index

    fun lastDialogTime(): Flow<Long> = dialogTime

    suspend fun festivalDialog(): SpringFestivalDialogResponse? = api.getFestivalDialog().data

    fun markDialogShown() {
        dialogTime.value = System.currentTimeMillis()
    }

    /** Every festival video, in the campaign's order. */
    suspend fun festivalVideos(): List<SpringFestivalVideo> =
        api.getFestivalVideos(1, Int.MAX_VALUE).data.orEmpty().also { keep(it) }

    suspend fun closeBanner() {
        api.closeBanner()
    }

    fun playEnd() {
        index.value = 1
    }

    private inner class HomePagingSource : PagingSource<Int, SpringFestivalHomeItem>() {
        override fun getRefreshKey(state: PagingState<Int, SpringFestivalHomeItem>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SpringFestivalHomeItem> = try {
            val page = params.key ?: 1
            val list = api.getHomeItems(page, PAGE_SIZE).data.orEmpty()
            index.update { maxOf(it, 0) }
            LoadResult.Page(list, null, if (list.size < PAGE_SIZE) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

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
