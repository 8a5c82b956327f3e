/*
 * Plays one video, picked by the videoId navigation argument, in a looping ExoPlayer and shows its
 * title, like and share counts and a seek bar. The view model is asked to play the video once the
 * fragment first resumes. Its video flow then fills the UI, and the media item is set only on the
 * first emission. The player lives as long as the fragment, while its listener and the binding
 * belong to the view and are cleared in onDestroyView. Each resume starts playback and a 200 ms
 * polling loop that syncs progress, and each pause stops playback and reports watch time.
 */
package com.dordenix.garvelor.ui.spring2024

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import b6.VideoInfo
import app.data.repository.SensorsAnalytics as EventTracker
import app.ui.ViewHelper as ViewClickHelper
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.showLoading as showDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import databinding.VideoPlayBinding
import m3.DrawableIds
import java.util.Formatter
import java.util.Locale
import base.BaseFragment
import z5.VideoPlayArgs

@UnstableApi
class VideoPlayFragment : BaseFragment() {

    private var binding: VideoPlayBinding? = null
    private val viewModel by viewModels<VideoListViewModel>()
    private var video: VideoInfo? = null
    /**
     * Built lazily on first use, and repeat-all loops the single media item. It is released only
     * in onDestroy, so a recreated view reattaches the same player and keeps its media and
     * position.
     */
    private val player by lazy {
        ExoPlayer.Builder(requireContext()).build().also {
            it.repeatMode = Player.REPEAT_MODE_ALL
        }
    }
    private val navArgs: VideoPlayArgs by navArgs()
    /**
     * Reset in onResume, so onPause measures only the latest resumed stretch rather than time
     * since creation.
     */
    private var startTime = System.currentTimeMillis()
    private var playerListener: Player.Listener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // withResumed holds playVideo back until the lifecycle first reaches RESUMED, and runs it
        // once per onCreate.
        lifecycleScope.launch {
            lifecycle.withResumed {
                viewModel.playVideo(navArgs.videoId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return VideoPlayBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener captures the view's binding, so it is removed here to keep player callbacks
        // from touching a destroyed view.
        playerListener?.let { player.removeListener(it) }
        playerListener = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
        player.pause()
        // Report how long the video was watched, in seconds
        video?.apply {
            val dwellTime = System.currentTimeMillis() - startTime
            // Integer division: 999 ms gives 0 and nothing is sent, while 2500 ms reports 2.
            if (dwellTime / 1000 > 0) {
                EventTracker.track(
                    "dwellTime",
                    Pair("stayVideo", title),
                    Pair("duration", (dwellTime / 1000L))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    @OptIn(UnstableApi::class)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            binding.playerView.player = player
            // collectLatest cancels handling of a stale emission when a newer video value arrives.
            viewModel.getVideoFlow(navArgs.videoId).collectLatest { video ->
                video ?: return@collectLatest
                this@VideoPlayFragment.video = video
                // Only the first emission loads media, so later emissions such as a like change
                // update the text without restarting playback. A null url becomes an empty string.
                if (player.currentMediaItem == null) {
                    player.setMediaItem(MediaItem.fromUri(video.url ?: ""))
                    player.prepare()
                }
                binding.tvTitle.text = video.title
                binding.tvLike.text = video.showLikeCount
                binding.tvShare.text = video.showShareCount
                // A zero icon id clears the top drawable. Relative slots 0 to 3 are start, top,
                // end and bottom, and only the top slot is replaced.
                val icon = if (video.like) DrawableIds.ic_liked else DrawableIds.ic_unliked
                binding.tvLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    binding.tvLike.compoundDrawablesRelative[0],
                    if (icon == 0) {
                        null
                    } else {
                        AppCompatResources.getDrawable(binding.tvLike.context, icon)
                    },
                    binding.tvLike.compoundDrawablesRelative[2],
                    binding.tvLike.compoundDrawablesRelative[3]
                )

                // The click listener is set again on each emission, so a tap always likes the most
                // recently emitted video object.
                with(ViewClickHelper) {
                    binding.tvLike.setDebouncedClickListener(200) {
                        viewModel.likeVideo(video)
                    }
                }
            }
        }
        with(ViewClickHelper) {
            binding.tvShare.setDebouncedClickListener {
                // Reads the field, so before the first emission the tracked title is null.
                EventTracker.track("sfShare", Pair("shareVideo", video?.title))
                // The share runs in the view's scope, so it is cancelled if the view is destroyed
                // mid-request.
                viewLifecycleOwner.lifecycleScope.launch {
                    LoadingDialog().showDialog(childFragmentManager) {
                        viewModel.shareVideo(navArgs.videoId)
                    }
                }
            }
        }
        // Both callbacks tie the play icon to playWhenReady, not to isPlaying, so buffering while
        // play is requested still hides it.
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                binding.ivPlay.isGone = player.playWhenReady
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                binding.ivPlay.isGone = player.playWhenReady
            }
        }
        playerListener = listener
        player.addListener(listener)
        with(ViewClickHelper) {
            binding.playerView.setDebouncedClickListener(100) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // The polling loop sets progress programmatically with fromUser false, so only
                // real drags call seekTo and loop updates never feed back.
                if (fromUser) {
                    player.seekTo(progress.toLong())
                    binding.progressBar.progress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // The block reruns every time the view returns to RESUMED, which undoes the pause done
            // in onPause.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                player.playWhenReady = true
                player.play()
                binding.ivPlay.isVisible = false
            }
        }
        // One builder and formatter are reused on every tick instead of being allocated each time.
        val formatBuilder = StringBuilder()
        val formatter = Formatter(formatBuilder, Locale.getDefault())
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Cancelled when the view drops below RESUMED and restarted on resume. Before the
                // duration is known it is negative, so it is coerced to 0 and the progress views
                // stay hidden. For example, 65000 ms sets both max values to 65000 and shows 1:05.
                while (true) {
                    val duration = player.duration.coerceAtLeast(0L).toInt()
                    binding.clProgress.isVisible = duration > 0
                    binding.llTime.isVisible = duration > 0
                    if (duration > 0) {
                        binding.progressBar.max = duration
                        binding.progressBar.progress = player.currentPosition.toInt()
                        binding.seekBar.max = duration
                        binding.seekBar.progress = player.currentPosition.toInt()
                        binding.tvPosition.text =
                            Util.getStringForTime(
                                formatBuilder,
                                formatter,
                                player.currentPosition
                            )
                        binding.tvDuration.text =
                            Util.getStringForTime(formatBuilder, formatter, player.duration)

                    }
                    delay(200)
                }
            }
        }

    }
}
