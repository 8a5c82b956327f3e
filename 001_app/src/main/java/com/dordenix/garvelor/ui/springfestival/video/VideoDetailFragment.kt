/*
 * Shows a swipeable pager of videos taken from the navigation arguments, opening on the requested
 * index. onCreate leaves at once if the list is empty. Each new view gets a fresh adapter and
 * jumps to startIndex without animation. When the view is destroyed, the current page is written
 * back into the arguments as playIndex and the binding is dropped.
 */
package com.dordenix.garvelor.ui.springfestival.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentVideoDetailBinding
import base.BaseFragment
import ch.VideoDetailAdapter
import ch.VideoDetailFragmentArgs
import com.dordenix.garvelor.ui.springfestival.SpringFestivalVideoDetailViewModel
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper as PageTracker
import kotlin.math.min

class VideoDetailFragment : BaseFragment() {
    private val viewModel by viewModels<SpringFestivalVideoDetailViewModel>()
    private val navArgs by navArgs<VideoDetailFragmentArgs>()
    private var binding :FragmentVideoDetailBinding? = null
    /**
     * Clamped to the last valid page: with playIndex 5 and 3 videos, min(5, 2) gives 2.
     */
    private val startIndex by lazy {
        min(navArgs.data.playIndex, videoList.size - 1)
    }
    private val videoList by lazy {
        navArgs.data.videoList
    }
    /** A new adapter for each view: a FragmentStateAdapter cannot be attached to a second pager. */
    private val adapter : VideoDetailAdapter
        get() = VideoDetailAdapter(this, navArgs.data.videoType, videoList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty list has no page to show, so the fragment pops itself off the back stack.
        if(videoList.isEmpty()){
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setArguments throws once the fragment state is saved, so the position is stored only
        // before that.
        if (!isStateSaved) {
            binding?.viewPager?.run {
                //记录当前播放的index
                val cur = currentItem.takeIf { it >= 0 }
                if (cur != null) {
                    // The same data is kept with only playIndex replaced, so later reads of the
                    // args resume on this page.
                    arguments = VideoDetailFragmentArgs(
                        navArgs.data.copy(playIndex = cur)
                    ).toBundle()
                }
            }
        }
        // The view is gone, so the binding is cleared to avoid holding it while the fragment sits
        // on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            backButton.setOnClickListener {
                findNavController().navigateUp()
            }
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = adapter
            // false skips the scroll animation from page 0 to the start page.
            viewPager.setCurrentItem(startIndex, false)
        }
    }
}
