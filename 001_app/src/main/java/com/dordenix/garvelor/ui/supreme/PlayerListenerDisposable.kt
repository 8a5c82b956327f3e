package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

/**
 * 播放器监听可释放
 *
 * 用于释放播放器的监听器
 *
 * @property player 播放器
 * @property listener 播放器状态监听器
 * @constructor 创建播放器监听可释放
 */
class PlayerListenerDisposable(
    private val player: ExoPlayer?,
    private val listener: PlayerStateListener
) : DisposableEffectResult {
    /**
     * Removes the exact listener the effect added; a null player makes this a no-op.
     */
    override fun dispose() {
        player?.removeListener(listener)
    }
}
