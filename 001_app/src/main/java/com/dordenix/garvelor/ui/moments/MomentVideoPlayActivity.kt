/*
 * Plays one video, given as a URL in the navigation arguments, in a looping ExoPlayer shown
 * through a custom controls layout. onCreate hands the URL to the player and styles the top bar.
 * It then launches a coroutine that attaches the player to the view, toggles playback on taps and
 * turns seek-bar drags into seeks. That coroutine also starts two loops tied to the resumed state:
 * one restarts playback and the other refreshes the progress views. onPause halts playback and
 * onDestroy releases the player.
 */
package com.dordenix.garvelor.ui.moments

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.navArgs
import app.moments.injection.MomentVideoPlayActivityArgs as MomentVideoPlayArgs
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlayerControlsBinding
import app.ui.ext.clearLightNavigationBar
import app.res.ColorResources
import app.ui.ViewHelper
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// PlayerControlsBinding names its views by their ids; the names this screen reads them by.
private val PlayerControlsBinding.divider get() = idDivider
private val PlayerControlsBinding.playerView get() = idPlayerView
private val PlayerControlsBinding.ivPlay get() = iCover
private val PlayerControlsBinding.llProgress get() = idLlControllerPannel
private val PlayerControlsBinding.progressBar get() = idProgressBar
private val PlayerControlsBinding.seekBar get() = idSeekBar
private val PlayerControlsBinding.totalTimeText get() = idTotalAudioTime
private val PlayerControlsBinding.currentTimeText get() = idCurAudioTime

@AndroidEntryPoint
class MomentVideoPlayActivity : Hilt_MomentVideoPlayActivity() {
    private val binding by lazy {
        PlayerControlsBinding.inflate(layoutInflater)
    }

    private val navArgs by navArgs<MomentVideoPlayArgs>()

    /**
     * Built on first use in onCreate; repeat-all restarts the single media item whenever it
     * reaches its end.
     */
    private val player by lazy {
        ExoPlayer.Builder(this).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        clearLightNavigationBar()
        // prepare only begins loading; playback waits until the resumed loop sets playWhenReady.
        player.setMediaItem(MediaItem.fromUri(navArgs.videoUrl))
        player.prepare()
        binding.divider.apply {
            ivBack.imageTintList = ColorStateList.valueOf(Color.WHITE)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    tvTitle.context,
                    ColorResources.colorI
                )
            )
            root.setBackgroundColor(Color.BLACK)
            ViewHelper.setDebouncedClickListener(ivBack) {
                finish()
            }
        }
        lifecycleScope.launch {
            binding.playerView.player = player
            player.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    // Both callbacks ignore their argument and show the cover only while playback
                    // is not requested, so buffering with playWhenReady set keeps it hidden.
                    binding.ivPlay.isVisible = !player.playWhenReady
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    binding.ivPlay.isVisible = !player.playWhenReady
                }

            })
            // While buffering, isPlaying is false even if playback was requested, so a tap then
            // calls play() rather than pause().
            ViewHelper.setDebouncedClickListener(binding.playerView, 100L) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // The polling loop sets progress too, and fromUser filters those updates out
                    // so they never seek. Progress is in milliseconds because max is the duration:
                    // with max 60000, dragging to 30000 seeks to the 30-second mark.
                    if (fromUser) {
                        player.seekTo(progress.toLong())
                        binding.progressBar.progress = progress.toFloat()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
            lifecycleScope.launch {
                // The block returns right after starting playback, so it runs again on every
                // resume and undoes what onPause did.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    player.playWhenReady = true
                    player.play()
                    binding.ivPlay.isGone = true
                }
            }
            // One builder and formatter are shared by both time labels on every tick, which avoids
            // allocating them per refresh.
            val formatBuilder = StringBuilder()
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Refresh the progress views every 200 ms while resumed
                    while (true) {
                        // Before the duration is known the player reports a negative value.
                        // Clamping it to 0 hides the progress panel until a real length arrives.
                        val duration = player.duration.coerceAtLeast(0L).toInt()
                        binding.llProgress.isVisible = duration > 0
                        if (duration > 0) {
                            binding.progressBar.max = duration.toFloat()
                            binding.progressBar.progress = player.currentPosition.toFloat()
                            binding.seekBar.max = duration
                            binding.seekBar.progress = player.currentPosition.toInt()
                            binding.totalTimeText.text = Util.getStringForTime(
                                formatBuilder,
                                formatter,
                                player.duration
                            )
                            binding.currentTimeText.text = Util.getStringForTime(
                                formatBuilder,
                                formatter,
                                player.currentPosition
                            )
                        }
                        // The delay is where the loop is cancelled when the activity leaves
                        // RESUMED; it restarts from the top on the next resume.
                        delay(200)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release runs last, and the player cannot be used after it.
        player.stop()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing playWhenReady, not only pausing, stops the buffering from resuming playback by
        // itself and lets the listener show the cover again.
        player.playWhenReady = false
        player.pause()
    }
}
