package ch

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailData

/** The festival video pager's argument: the videos, where they come from, and which to start on. */
data class VideoDetailFragmentArgs(
  val data: SpringFestivalVideoDetailData
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply { putParcelable("data", data) }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
      bundle.setClassLoader(VideoDetailFragmentArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val data = bundle.getParcelable<SpringFestivalVideoDetailData>("data")
        ?: throw IllegalArgumentException("Argument \"data\" is missing")
      return VideoDetailFragmentArgs(data)
    }
  }
}
