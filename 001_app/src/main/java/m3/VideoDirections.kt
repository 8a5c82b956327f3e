package m3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** From the spring 2024 video list: the pager of its videos, opened on one. */
object VideoDirections {
    fun toVideoDetail(videoId: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.videoPlayOutFragment
        override val arguments: Bundle = Bundle().apply { putString("videoId", videoId) }
    }
}
