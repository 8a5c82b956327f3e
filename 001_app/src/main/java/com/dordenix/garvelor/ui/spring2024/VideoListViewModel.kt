/*
 * Backs the video list screen by turning the repository's paged videos into list items with a
 * header, and runs the play, like and share actions. The paged flow is cached in the view model
 * scope and mapped on the IO dispatcher, so every collector shares one set of loaded pages. The
 * action methods catch exceptions and log them instead of reporting them to the caller.
 */
package com.dordenix.garvelor.ui.spring2024

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.map
import b6.VideoInfo
import kotlinx.coroutines.Dispatchers
import c6.VideoRepository
import com.blankj.utilcode.util.ToastUtils
import app.data.repository.SensorsAnalytics as EventTracker
import app.data.repository.ThirdAppRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.log.Logger as ErrorLogger

class VideoListViewModel(
    private val repository: VideoRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    /**
     * Cached before mapping, so collecting again after a configuration change reuses the loaded
     * pages instead of reloading them.
     */
    private val pagingVideos = repository.getVideoPagingFlow().cachedIn(viewModelScope)

    // Wraps every video as a list item and puts the header item in front once the source is complete.
    val videoListPaging =
        pagingVideos.map { pagingData ->
            pagingData.map<VideoInfo, VideoListItem> {
                VideoListItem.VideoItem(it)
            }.insertHeaderItem(TerminalSeparatorType.SOURCE_COMPLETE, VideoListItem.TopHeaderItem)
        }.flowOn(Dispatchers.IO)
    val videoList = repository.getVideoListFlow()

    fun getVideoFlow(videoId: String) = repository.getVideoFlow(videoId)

    fun playVideo(videoId: String) {
        viewModelScope.launch {
            try {
                repository.playVideo(videoId)
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Toggles on the current like flag: only liking records the tracking event and shows a success
     * toast, while unliking is silent.
     */
    fun likeVideo(videoItem: VideoInfo) {
        viewModelScope.launch {
            try {
                if (videoItem.like) {
                    repository.unlikeVideo(videoItem.videoId)
                } else {
                    EventTracker.trackEvent("sfLike", "likeVideo" to videoItem.title)
                    repository.likeVideo(videoItem.videoId)
                    ToastUtils.showShort("点赞成功")
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    suspend fun shareVideo(videoId: String) {
        try {
            // A missing video ends the share without sending anything.
            val videoItem = getVideoFlow(videoId).firstOrNull() ?: return
            val page =
                "/pages/packages/packageB/spring/videoPlay/index?id=${videoId}"
            val title = videoItem.title ?: ""
            val req = thirdAppRepository.createMiniProgramReq(
                videoItem.shareCover, page, title
            )
            thirdAppRepository.sendReq(req)
            // The share is recorded only after the send request returns without throwing.
            repository.shareVideo(videoId)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * The key lets list diffing tell items apart, and each video item takes its video id as its
     * key.
     */
    sealed class VideoListItem(val key: String) {
        data object TopHeaderItem : VideoListItem("")
        data class VideoItem(val video: VideoInfo) : VideoListItem(video.videoId)
    }
}
