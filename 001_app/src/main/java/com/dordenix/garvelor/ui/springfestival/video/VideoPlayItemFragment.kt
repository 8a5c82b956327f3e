/*
 * Plays one spring-festival video with ExoPlayer, shows its author, description, cover and like
 * state, and handles the like and share buttons. The player is built lazily and lives until
 * onDestroy, while the binding lives only from onCreateView to onDestroyView, so a recreated view
 * reattaches to the same player and keeps its media. Playback starts each time the view lifecycle
 * reaches RESUMED and pauses in onPause. Controller progress callbacks drive a thin progress line
 * and fire one-time analytics events. Like state comes from the view model's flow, falling back to
 * the nav-arg video.
 */
package com.dordenix.garvelor.ui.springfestival.video

import app.data.repository.SensorsAnalytics as AnalyticsTracker
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import base.BaseFragment
import common.VideoPlayItemArgs
import databinding.VideoPlayItemBinding
import app.dialog.ActionDialogFragment as LoadingDialog
import app.error.ErrorReporter as ErrorHandler
import extensions.applyAvatarStyle
import app.ui.ext.showLoading as runWithDialog
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.log.Logger
import player.PlayerMediaUtils
import video.VideoSourceFactory as PlayerSourceProvider

class VideoPlayItemFragment : BaseFragment() {
    private val navArgs by navArgs<VideoPlayItemArgs>()
    private val video by lazy { navArgs.video }
    private var binding: VideoPlayItemBinding? = null
    private val viewModel: VideoPlayItemViewModel by viewModels()

    /**
     * Built on first access in onViewCreated and kept across view recreation; the main looper
     * means its callbacks and the progress listener run on the UI thread.
     */
    private val player: ExoPlayer by lazy {
        ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(PlayerSourceProvider.create(requireActivity()))
            .setLooper(Looper.getMainLooper())
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayItemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than in onDestroyView because the player outlives each view
        // instance.
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching before dropping the binding stops the destroyed PlayerView from keeping its
        // reference to the player.
        binding?.playerView?.player = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            val playerControlView = view.findViewById<PlayerControlView?>(R.id.exo_controller)
            playerControlView?.let {
                // These flags are local to this onViewCreated call, so after the view is recreated
                // each event can be reported again.
                var isUploadPlayStart = false
                var isUploadPlayEnd = false
                // Skip clips under 10s; report the play once past 10s and its end within the last 5s.
                playerControlView.setProgressUpdateListener { position, bufferedPosition ->
                    binding.exoProgressBarLine.setDuration(player.duration)
                    binding.exoProgressBarLine.setPosition(position)
                    binding.exoProgressBarLine.setBufferedPosition(bufferedPosition)
                    Logger.log("总时长:${player.duration}-播放进度:${position}")
                    // Before the player knows the duration it returns ExoPlayer's unset-time
                    // constant, which is negative, so this returns early as well. A clip of 8000
                    // ms reports nothing at any position.
                    if (player.duration < 10000L) return@setProgressUpdateListener
                    // For a 60000 ms clip the start event fires once, on the first update past
                    // 10000 ms, and the view model is told about the play then.
                    if (!isUploadPlayStart && position > 10000L) {
                        isUploadPlayStart = true
                        AnalyticsTracker.track(
                            "springVideoPlay",
                            "videoType" to navArgs.videoType,
                            "videoName" to navArgs.video.desc,
                            "isPlayingFinished" to false
                        )
                        viewModel.videoPlayStart(navArgs.video.videoId)
                    }
                    // For a 60000 ms clip at position 55500 the remaining 4500 ms is under 5000,
                    // so the finished event fires once. The check does not depend on the start
                    // flag, so seeking straight into the last 5 s reports the end without a start.
                    if (!isUploadPlayEnd && player.duration - position < 5000L) {
                        isUploadPlayEnd = true
                        AnalyticsTracker.track(
                            "springVideoPlay",
                            "videoType" to navArgs.videoType,
                            "videoName" to navArgs.video.desc,
                            "isPlayingFinished" to true
                        )
                    }
                }
                // The thin progress line shows only while the controls are hidden.
                playerControlView.addVisibilityListener { state: Int ->
                    binding.exoProgressBarLine.visibility = if (state != View.VISIBLE) View.VISIBLE else View.GONE
                }
            }
            binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            binding.ivAvatar.applyAvatarStyle()
            binding.playerView.player = player
            binding.playerView.useArtwork = true
            // Media is set only once per player, so returning to a recreated view keeps the loaded
            // item and its position. A null url is passed as an empty string.
            if (player.mediaItemCount == 0) {
                PlayerMediaUtils.setMedia(player, video.url ?: "", null)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // The block runs again on every entry into RESUMED; play() returns at once, so the
                // block ends straight away and each resume restarts playback after onPause paused
                // it.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    player.play()
                }
            }
            binding.tvName.text = video.name
            binding.tvDesc.text = video.desc
            Glide.with(this).load(video.avatar).into(binding.ivAvatar)
            // The cover view is looked up by id and may be absent from this layout, hence the
            // null-safe apply.
            val ivCover = binding.root.findViewById<ImageView>(R.id.popupLayout)
            ivCover?.apply {
                ivCover.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this@VideoPlayItemFragment).load(video.cover).into(ivCover)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.observeVideo(video.videoId).collect {
                    // A null emission falls back to the nav-arg video, so the button always shows
                    // some state.
                    bindLikeState(binding, it ?: video)
                }
            }
            binding.tvLike.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Disabling guards against repeated taps while the request is in flight. It is
                    // re-enabled after both success and a handled failure.
                    binding.tvLike.isEnabled = false
                    try {
                        AnalyticsTracker.track(
                            "springVideoLike",
                            "videoType" to navArgs.videoType,
                            "videoName" to video.desc
                        )
                        viewModel.recordPlay(video.videoId)
                    } catch (e: Exception) {
                        ErrorHandler.handle(requireContext(), e)
                    }
                    binding.tvLike.isEnabled = true
                }
            }
            binding.btnShare.setOnClickListener {
                shareVideo()
            }
        }
    }

    /**
     * Only praised == 1 counts as liked. The start drawable, text and color are swapped, and the
     * top, end and bottom drawables are kept as they are.
     */
    private fun bindLikeState(binding: VideoPlayItemBinding, video: SpringFestivalVideo) {
        binding.tvLike.apply {
            text = if (video.praised == 1) "已点赞" else "点赞"
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, if (video.praised == 1) R.drawable.ic_like_s else R.drawable.ic_like_n),
                compoundDrawablesRelative[1],
                compoundDrawablesRelative[2],
                compoundDrawablesRelative[3]
            )
            setTextColor(
                ContextCompat.getColor(
                    context, if (video.praised == 1)
                        R.color.red_EA4B70 else R.color.white
                )
            )
        }
    }

    private fun shareVideo() {
        // Runs in the fragment's lifecycleScope, not the view's. The current video is the flow's
        // first value, or the nav-arg video when that is null or the flow ends empty. The share
        // call runs inside runWithDialog with a LoadingDialog. Tracking and sendRequest happen
        // only after data comes back. Any exception skips the remaining steps and goes to
        // ErrorHandler.
        lifecycleScope.launch {
            try {
                val video = viewModel.observeVideo(this@VideoPlayItemFragment.video.videoId).firstOrNull()
                val data = LoadingDialog().runWithDialog(
                    childFragmentManager
                ) {
                    viewModel.shareVideo(video ?: this@VideoPlayItemFragment.video)
                }
                AnalyticsTracker.track(
                    "springVideoShare",
                    "videoType" to navArgs.videoType,
                    "videoName" to this@VideoPlayItemFragment.video.desc
                )
                viewModel.sendRequest(data)
            } catch (e: Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }
}
