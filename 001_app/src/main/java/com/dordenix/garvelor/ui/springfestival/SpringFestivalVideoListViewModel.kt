/*
 * Wraps each video from the repository in VideoListItem.Video, so the adapter receives paged items
 * of its own item type with each emission.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.lifecycle.ViewModel
import androidx.paging.map
import ch.VideoListItem
import kotlinx.coroutines.flow.map
import repository.SpringFestivalRepository

internal class SpringFestivalVideoListViewModel(
    springFestivalRepository: SpringFestivalRepository
) : ViewModel() {

    val videoFlow = springFestivalRepository.videos.map { pagingData ->
        pagingData.map<_, VideoListItem> { VideoListItem.Video(it) }
    }
}
