package mapper

import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo

/** A pop-up's one video as the list the video pager takes. */
object SpringFestivalVideoMapper {
    @JvmStatic
    fun map(video: SpringFestivalVideo): List<SpringFestivalVideo> = listOf(video)
}
