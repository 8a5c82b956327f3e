package z5

import android.os.Bundle
import androidx.navigation.NavArgs

/** The spring 2024 pager's argument: the video to open on. */
data class VideoPlayOutArgs(
  val videoId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayOutArgs {
      bundle.setClassLoader(VideoPlayOutArgs::class.java.classLoader)
      return VideoPlayOutArgs(requireNotNull(bundle.getString("videoId")) { "Argument \"videoId\" is missing" })
    }
  }
}
