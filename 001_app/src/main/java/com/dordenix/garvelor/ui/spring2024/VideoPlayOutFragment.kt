/*
 * Shows a swipeable pager of full-screen video pages, one per entry in the view model's video
 * list. Once the view exists, a view-scoped coroutine waits for the first emitted list, installs
 * the pager adapter and opens the page whose video id matches the navigation argument. The system
 * back button and the on-screen back icon both call backList, which picks the exit route from the
 * back stack.
 */
package com.dordenix.garvelor.ui.spring2024

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import b6.VideoInfo
import com.dordenix.garvelor.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper as FragmentDialogHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import databinding.FragmentVideoPlayOutBinding
import app.ui.ViewHelper as ViewClickHelper
import app.ext.navigateSafely as navigateTo
import base.BaseFragment
import z5.VideoPlayArgs
import z5.VideoPlayOutArgs

class VideoPlayOutFragment : BaseFragment() {

    /**
     * Builds one VideoPlayFragment per list position; FragmentStateAdapter keeps and restores
     * those pages by position.
     */
    class VideoPagerAdapter(
        fragment: Fragment,
        val videos: List<VideoInfo>
    ) : FragmentStateAdapter(fragment) {

        @OptIn(UnstableApi::class)
        override fun createFragment(position: Int): Fragment {
            val video = videos[position]
            val fragment = VideoPlayFragment()
            // The page receives only the video id, through its generated args bundle.
            fragment.arguments = VideoPlayArgs(video.videoId).toBundle()
            return fragment
        }

        override fun getItemCount(): Int {
            return videos.size
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Turns off the overscroll effect on the pager's internal RecyclerView once the
            // adapter is attached.
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are kept after they are
     * destroyed; onViewCreated returns early if it is null.
     */
    private var binding: FragmentVideoPlayOutBinding? = null
    private val args by navArgs<VideoPlayOutArgs>()

    private val viewModel: VideoListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentVideoPlayOutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        FragmentDialogHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentDialogHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Tied to the view lifecycle so the callback is removed with the view; it replaces the
        // default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            backList()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // first() suspends until the list emits once, and only that snapshot is used, so later
            // emissions do not change the pager.
            val videos =
                viewModel.videoList.first()
            binding.viewPager.adapter = VideoPagerAdapter(this@VideoPlayOutFragment, videos)
            val index = videos.indexOfFirst { it.videoId == args.videoId }
            // If args.videoId is not in the list, indexOfFirst gives -1 and the pager opens at
            // page 0; false skips the scroll animation.
            binding.viewPager.setCurrentItem(if (index < 0) 0 else index, false)
            with(ViewClickHelper) {
                // Registered only after the list arrives, so the back icon does nothing before
                // that.
                binding.ivBack.setDebouncedClickListener {
                    backList()
                }
            }
        }
    }

    // Goes back if the previous destination is R.id.m4, otherwise navigates there explicitly.
    fun backList() {
        viewLifecycleOwner.lifecycleScope.launch {
            val parentId = findNavController().previousBackStackEntry?.destination?.id
            if (parentId == R.id.m4) {
                findNavController().navigateUp()
            }else{
                findNavController().navigateTo(
                    VideoPlayOutFragmentDirections.actionVideoPlayFragmentToMyFragment()
                )
            }
        }
    }
}
