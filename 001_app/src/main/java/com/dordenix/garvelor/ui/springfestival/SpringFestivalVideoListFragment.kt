/*
 * Shows a paged list of videos with pull-to-refresh and a retry footer, and opens a detail screen
 * when a video is tapped. One coroutine passes each PagingData from the view model into the
 * adapter. A second coroutine watches the adapter's refresh load state to stop the refresh spinner
 * and report errors. The binding exists only between onCreateView and onDestroyView, while the
 * adapter lasts as long as the fragment.
 */
package com.dordenix.garvelor.ui.springfestival

import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import databinding.FragmentSpringFestivalVideoListBinding
import ch.SpringFestivalVideoAdapter
import ch.VideoListItem
import com.bumptech.glide.Glide
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import springfestival.SpringFestivalDirections as VideoDetailRoutes
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import app.widget.recycler.RetryLoadStateAdapter as LoadStateFooterAdapter
import app.net.asMergedLoadStates as loadStateUpdates
import app.error.ErrorReporter as ErrorToaster
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SpringFestivalVideoListFragment : BaseFragment() {

    /**
     * Holds a value only while the view exists; onViewCreated copies it into a local so the
     * collectors below capture a non-null binding.
     */
    private var binding: FragmentSpringFestivalVideoListBinding? = null
    private val viewModel: SpringFestivalVideoListViewModel by viewModels()

    /**
     * Built lazily on first use, once per fragment instance, so the same adapter and its loaded
     * pages are reused when the view is recreated.
     */
    private val adapter: SpringFestivalVideoAdapter by lazy {
        SpringFestivalVideoAdapter(
            Glide.with(this),
            object : SpringFestivalVideoAdapter.VideoClickListener {
                override fun onVideoClick(video: SpringFestivalVideo, position: Int) {
                    intentToPlayDetail(position)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSpringFestivalVideoListBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the adapter outlives the view, detaching it here keeps the adapter from holding
        // on to the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return

        binding.titleBar.title.text = "祝福视频"
        binding.titleBar.backButton.setOnClickListener(::onBackClick)
        // The footer adapter shows the append load state under the list and retries through the
        // same paging adapter.
        binding.recyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().build(),
            adapter.withLoadStateFooter(LoadStateFooterAdapter(adapter))
        )

        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Collection pauses while the view lifecycle is below STARTED; collectLatest drops an
        // unfinished submit when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.videoFlow.collectLatest {
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Only changes to the refresh state get through, so append progress does not trigger
            // repeated finishRefresh calls or error toasts.
            adapter
                .loadStateFlow
                .loadStateUpdates()
                .distinctUntilChangedBy { it.refresh }
                .collectLatest { loadStates ->
                    when (val loadState = loadStates.refresh) {
                        is LoadState.Loading -> {

                        }
                        is LoadState.Error -> {
                            binding.refreshLayout.finishRefresh()
                            ErrorToaster.showError(requireContext(), loadState.error)
                        }

                        is LoadState.NotLoading -> binding.refreshLayout.finishRefresh()
                    }
                }
        }
    }


    /**
     * Converts an adapter position into an index within the video-only list. For a snapshot [Video
     * A, X, Video B] and position 2, take(2) holds one Video, so playIndex is 1, which points at B
     * in videoList.
     */
    fun intentToPlayDetail(position: Int) {
        lifecycleScope.launchWhenResumed {
            // Negative positions, such as the "no position" value -1, are ignored.
            if (position <= -1) return@launchWhenResumed
            val snapshot = adapter.snapshot()
            // Unloaded placeholders (null) and items that are not videos are dropped, so videoList
            // and playIndex count the same items.
            val videoList = snapshot.mapNotNull { (it as? VideoListItem.Video)?.video }
            findNavController().navigate(
                VideoDetailRoutes.toVideoDetail(
                    SpringFestivalVideoDetailData(
                        videoList,
                        videoType = "blessVideo",
                        playIndex = snapshot.take(position).count { it is VideoListItem.Video }
                    )
                )
            )
        }
    }

    init {
        // Runs when the fragment is constructed, so the event is sent once per fragment instance,
        // not once per view.
        AnalyticsTracker.track("enterBlessVideoList")
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads from the first page; the load-state collector stops the spinner when the reload
        // finishes or fails.
        adapter.refresh()
    }

    private fun onBackClick(it: View) {
        findNavController().navigateUp()
    }
}
