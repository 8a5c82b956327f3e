/*
 * Carries a video id between navigation destinations. toBundle writes it under "videoId", and
 * fromBundle reads it back, throwing an exception when the key is missing.
 */
package z5

import android.os.Bundle
import androidx.navigation.NavArgs

/** The spring 2024 player page's argument: the video to play. */
data class VideoPlayArgs(
  val videoId: String
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putString("videoId", videoId) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPlayArgs {
      bundle.setClassLoader(VideoPlayArgs::class.java.classLoader)
      return VideoPlayArgs(requireNotNull(bundle.getString("videoId")) { "Argument \"videoId\" is missing" })
    }
  }
}
