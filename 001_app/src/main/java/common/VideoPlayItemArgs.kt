/*
 * Packs a festival video and its source type into a navigation Bundle and reads them back.
 * toBundle and fromBundle use the same two keys, so each undoes the other.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo

/** A festival player page's arguments: its video and where the videos come from ("videoType"). */
data class VideoPlayItemArgs(
  val video: SpringFestivalVideo,
  val videoType: String
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putParcelable("video", video)
    putString("videoType", videoType)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayItemArgs {
      bundle.setClassLoader(VideoPlayItemArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val video = bundle.getParcelable<SpringFestivalVideo>("video")
        ?: throw IllegalArgumentException("Argument \"video\" is missing")
      // A missing videoType becomes an empty string instead of an error; a missing video is what
      // throws.
      return VideoPlayItemArgs(video, bundle.getString("videoType").orEmpty())
    }
  }
}
