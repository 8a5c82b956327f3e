/*
 * A Media3 Player.Listener that copies the player's isLoading and isPlaying flags into Compose
 * states, so UI reading them recomposes when they change.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

/**
 * 播放器状态监听器
 *
 * 用于监听播放器的播放、加载状态
 *
 * @property playingState 播放状态
 * @property loadingState 加载状态
 * @constructor 创建播放器状态监听器
 */
class PlayerStateListener(
    private val playingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : Player.Listener {
    /**
     * Playback state changes are ignored; only the two flags are tracked.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {
        loadingState.value = isLoading
    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playingState.value = isPlaying
    }
}
