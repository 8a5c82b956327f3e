/*
 * Shows a paged, two-column staggered grid of videos with a back button, pull-to-refresh, a like
 * control on each card and navigation to a detail screen. The fragment collects the view model's
 * paging flow into VideoListAdapter, which maps each item to a video card or a full-width row.
 * Taps on a card go back through VideoItemListener, either to the view model (like) or to the nav
 * controller (open). Several coroutines on the view lifecycle watch the adapter's load states to
 * end the refresh indicator and to report refresh errors. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.spring2024

import android.animation.Animator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ext.glideWith
import app.ext.setRoundedOutline
import b6.VideoInfo
import com.bumptech.glide.RequestManager
import app.data.repository.SensorsAnalytics as EventTracker
import app.ui.ViewHelper as ViewClickHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import databinding.FragmentVideoListBinding
import databinding.ItemFullSpanBinding
import databinding.ItemVideoBinding
import m3.DrawableIds
import m3.VideoDirections
import app.net.asMergedLoadStates as asLoadStates
import com.blankj.utilcode.util.ScreenUtils
import app.error.ErrorReporter
import app.ext.navigateSafely as navigateSafe
import base.BaseFragment

class VideoListFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes and keeps
     * the paging flow and the like action across view recreations.
     */
    private val viewModel: VideoListViewModel by viewModels()

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        return super.onCreateAnimator(transit, enter, nextAnim)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; clearing it stops the fragment from
     * holding the view hierarchy after its view is destroyed.
     */
    private var binding: FragmentVideoListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local non-null copy, so every lambda below captures the binding of this view rather than
        // re-reading the nullable field.
        val binding = binding ?: return
        ViewClickHelper.setDebouncedClickListener(binding.ivBack) {
            findNavController().navigateUp()
        }

        // Two vertical columns; rows that must cover both columns set isFullSpan in
        // FullSpanViewHolder.
        binding.rvList.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val adapter = VideoListAdapter(
            glideWith(),
            object : VideoListAdapter.VideoItemListener {
                override fun onVideoPicked(videoInfo: VideoInfo) {
                    viewModel.likeVideo(videoInfo)
                }

                override fun onVideoOpened(videoInfo: VideoInfo) {
                    EventTracker.track("sfClick", "clickFrom" to videoInfo.title)
                    findNavController().navigateSafe(VideoDirections.toVideoDetail(videoInfo.videoId))
                }
            }
        )
        binding.rvList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // Invalidates the current paging data, which starts a new refresh cycle that the
            // load-state collectors below react to.
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending wait-and-submit when a newer PagingData arrives, so
            // only the latest generation reaches the adapter.
            viewModel.videoListPaging.collectLatest {
                binding.root.waitBlockAnim()
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Ends the indicator whenever the mediator's refresh is not loading; with no
                // mediator the value is null, which is also not Loading.
                if (it.mediator?.refresh !is LoadState.Loading) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when the merged refresh state changes, and ends the indicator once it
            // reaches NotLoading.
            adapter.loadStateFlow.asLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest { binding.refreshLayout.finishRefresh() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // dropWhile stops dropping at the first Loading; after that every distinct refresh
            // Error passes, so each failed refresh is reported once.
            adapter.loadStateFlow.asLoadStates()
                .distinctUntilChangedBy { it.refresh }
                // Skip the states before the first refresh starts loading
                .dropWhile { it.refresh !is LoadState.Loading }
                .filter { it.refresh is LoadState.Error }
                .collect {
                    binding.refreshLayout.finishRefresh()
                    // The cast holds because the filter above passes only Error states.
                    ErrorReporter.report((it.refresh as LoadState.Error).error)
                }
        }
    }

    class VideoListAdapter(
        private val requestManager: RequestManager,
        private val listener: VideoItemListener
    ) : PagingDataAdapter<VideoListViewModel.VideoListItem, RecyclerView.ViewHolder>(VideoItemDiffCallback()) {

        /**
         * View type codes; an item that is neither VideoItem nor TopHeaderItem, including a null
         * placeholder from getItem, gets otherType.
         */
        private val videoType = 1
        private val bannerType = 2
        private val otherType = 3

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return if (item is VideoListViewModel.VideoListItem.VideoItem) {
                videoType
            } else if (item is VideoListViewModel.VideoListItem.TopHeaderItem) {
                bannerType
            } else {
                otherType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // Full-span rows get no item data when bound.
            if (holder is VideoViewHolder) {
                (item as? VideoListViewModel.VideoListItem.VideoItem)?.also {
                    holder.bind(it.video)
                }
            } else if (holder is FullSpanViewHolder) {
                val isTop = item is VideoListViewModel.VideoListItem.TopHeaderItem
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every non-video type, banner included, is built as a FullSpanViewHolder.
            return if (viewType == videoType) {
                VideoViewHolder(parent, requestManager, listener)
            } else {
                FullSpanViewHolder(parent)
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // A holder no longer tied to the adapter reports NO_POSITION and sends no event;
            // otherwise an exposure event is sent on each attach, so scrolling a card back into
            // view sends it again.
            val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
            val video = (getItem(position) as? VideoListViewModel.VideoListItem.VideoItem) ?: return
            EventTracker.track("sfExpose", "exposeFrom" to video.video.title)
        }

        interface VideoItemListener {
            fun onVideoPicked(videoInfo: VideoInfo)
            fun onVideoOpened(videoInfo: VideoInfo)
        }

        class VideoItemDiffCallback : DiffUtil.ItemCallback<VideoListViewModel.VideoListItem>() {

            override fun areItemsTheSame(
                oldItem: VideoListViewModel.VideoListItem,
                newItem: VideoListViewModel.VideoListItem
            ): Boolean {
                // Matching class and key mean the same item; the class check keeps an item with a
                // reused key but a different type from being rebound into a holder of the wrong
                // type.
                return oldItem::class == newItem::class && oldItem.key == newItem.key
            }

            override fun areContentsTheSame(
                oldItem: VideoListViewModel.VideoListItem,
                newItem: VideoListViewModel.VideoListItem
            ): Boolean {
                // Relies on the items' equals; when that compares all properties, a changed like
                // flag or count triggers a rebind.
                return oldItem == newItem
            }
        }

        class FullSpanViewHolder(
            parent: ViewGroup,
            val binding: ItemFullSpanBinding =
                ItemFullSpanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The cast relies on the RecyclerView using the StaggeredGridLayoutManager set in
             * onViewCreated; reassigning layoutParams makes the view lay out again.
             */
            init {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams)
                    .also {
                        it.isFullSpan = true
                        // The margin is 9.35 density units converted to pixels and negated: at
                        // density 3 it is -(28.05).toInt() = -28 px, pulling the next row up over
                        // this one.
                        it.bottomMargin = -(ScreenUtils.getScreenDensity() * 9.35f).toInt()
                        itemView.layoutParams = it
                    }
            }
        }

        class VideoViewHolder(
            parent: ViewGroup,
            private val requestManager: RequestManager,
            private val listener: VideoItemListener,
            private val binding: ItemVideoBinding =
                ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                // Applied once per holder, since the rounding does not depend on the bound video.
                binding.roundContent.setRoundedOutline(7f)
            }

            @SuppressLint("SetTextI18n")
            fun bind(video: VideoInfo) {
                // Loading into the same ImageView replaces any request left from the video this
                // recycled holder showed before.
                requestManager
                    .load(video.cover)
                    .into(binding.ivCover)
                binding.tvTitle.text = video.title
                binding.tvLikeCount.text = video.showLikeCount
                binding.ivLike.setImageResource(if (video.like) {
                    DrawableIds.icLiked
                } else {
                    DrawableIds.icNotLiked
                })
                // The play count is shown with a fixed text suffix.
                binding.tvPlayCount.text = "${video.playCount}次播放"

                // Listeners are set again on every bind so they capture the video now bound, not
                // one from an earlier position of this recycled holder.
                ViewClickHelper.setDebouncedClickListener(binding.root) {
                    listener.onVideoOpened(video)
                }

                // Uses an explicit 200L debounce for the like area, separate from the default used
                // for the root click.
                ViewClickHelper.setDebouncedClickListener(binding.llCount, 200L) {
                    listener.onVideoPicked(video)
                }
            }
        }
    }
}
