package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * 暂停
 *
 * 用于暂停播放器
 * @property state 播放状态
 * @property player ExoPlayer播放器实例
 */
class PauseAction(

    private val state: MutableState<Boolean>,
    private val player: ExoPlayer?
) : Function0<Unit> {

    /**
     * The playing flag is cleared even when the player is null.
     */
    override fun invoke() {
        state.value = false
        player?.pause()
    }

}
