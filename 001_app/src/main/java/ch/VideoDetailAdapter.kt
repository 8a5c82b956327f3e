package ch

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.ui.springfestival.video.VideoPlayItemFragment
import common.VideoPlayItemArgs

/** The festival video pager: one player page per video, each told where the videos come from. */
class VideoDetailAdapter(
    fragment: Fragment,
    private val videoType: String,
    private val videos: List<SpringFestivalVideo>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = videos.size

    override fun createFragment(position: Int): Fragment = VideoPlayItemFragment().apply {
        arguments = VideoPlayItemArgs(videos[position], videoType).toBundle()
    }
}
