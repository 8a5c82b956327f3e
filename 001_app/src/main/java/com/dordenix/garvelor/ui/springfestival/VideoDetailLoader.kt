/*
 * Opens the video detail screen for a chosen festival video, passing the whole festival list and
 * the chosen video's position in it.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import springfestival.SpringFestivalDirections as ActionDirections
import kotlinx.coroutines.CoroutineScope

class VideoDetailLoader(
    private val fragment: SpringFestivalHomeFragment,
    private val video: SpringFestivalVideo
) : suspend (CoroutineScope) -> Unit {

    private suspend fun loadVideoDetails() {
        val vm = SpringFestivalHomeFragment.viewModelOf(fragment)
        val videos = vm.festivalVideos()
        // Matches by videoId and the first match wins; indexOfFirst gives -1 when no video
        // matches.
        val index = videos.indexOfFirst { it.videoId == video.videoId }
        val data = SpringFestivalVideoDetailData(videos, "teachingVideo", index)
        val nav = ActionDirections.toVideoDetail(data)
        fragment.findNavController().navigate(nav)
    }

    override suspend fun invoke(scope: CoroutineScope) {
        loadVideoDetails()
    }
}
