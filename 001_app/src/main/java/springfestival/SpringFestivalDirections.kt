/*
 * Builds the action to the video detail destination, with the festival video data packed by
 * VideoDetailFragmentArgs.
 */
package springfestival

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.VideoDetailFragmentArgs
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailData

/** From the spring festival pages: the festival video pager. */
class SpringFestivalDirections private constructor() {
    companion object {
        fun toVideoDetail(data: SpringFestivalVideoDetailData): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.videoDetailFragment
            // The bundle is built once, when the directions object is created.
            override val arguments: Bundle = VideoDetailFragmentArgs(data).toBundle()
        }
    }
}
