/*
 * Passes a video play item's actions to two repositories: building and sending a share request,
 * recording plays, observing a video and reporting play start. Callers build the request with
 * shareVideo and then pass it to sendRequest.
 */
package com.dordenix.garvelor.ui.springfestival.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.tencent.mm.opensdk.modelbase.BaseReq
import ef.titleOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.SpringFestivalRepository
import app.data.repository.ThirdAppRepository

class VideoPlayItemViewModel(
    private val springFestivalRepository: SpringFestivalRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {

    suspend fun shareVideo(video: SpringFestivalVideo):BaseReq{
        val cover = video.shareCover
        val desc = video.desc
        val title = video.titleOf()
        // Missing cover, url and description are sent as empty strings.
        return thirdAppRepository.createWxMoments(cover.orEmpty(), title, video.url.orEmpty(), desc.orEmpty())
    }

    suspend fun recordPlay(id: Long) {
        springFestivalRepository.recordPlay(id)
    }

    fun sendRequest(baseReq: BaseReq) {
        thirdAppRepository.sendReq(baseReq)
    }

    fun observeVideo(videoId: Long): Flow<SpringFestivalVideo> = springFestivalRepository.observeVideo(videoId)

    fun videoPlayStart(videoId: Long) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Any failure is
        // caught by runCatching and ignored.
        viewModelScope.launch {
            kotlin
                .runCatching { springFestivalRepository.videoPlayStart(videoId) }
        }
    }
}
