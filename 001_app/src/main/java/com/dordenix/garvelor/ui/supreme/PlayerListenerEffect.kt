/*
 * Supplies a DisposableEffect body that registers a PlayerStateListener on the player and returns
 * a PlayerListenerDisposable holding that same listener, so disposing the effect unregisters it.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * 播放器监听效果
 *
 * 用于监听播放器的播放、加载状态
 *
 * @property player 播放器
 * @property playingState 播放状态
 * @property loadingState 加载状态
 * @constructor 创建播放器监听效果
 */
class PlayerListenerEffect(
    private val player: ExoPlayer?,
    private val playingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val listener = PlayerStateListener(
            playingState = playingState,
            loadingState = loadingState
        )
        // With a null player nothing is registered, and dispose also does nothing.
        player?.addListener(listener)
        return PlayerListenerDisposable(player, listener)
    }
}
