package ch

import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo

/** A row of the festival's video list. */
sealed class VideoListItem {
    data class Video(val video: SpringFestivalVideo) : VideoListItem()
}
