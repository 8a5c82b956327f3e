package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * 恢复播放
 *
 * 用于恢复播放器播放
 *
 * @property player ExoPlayer播放器实例
 * @property state 播放状态
 * @property activity JalveNixDialogActivity实例，用于访问UI状态
 * @constructor 创建恢复播放操作实例
 */

class ResumeAction(
    private val player: ExoPlayer?,
    private val state: MutableState<Boolean>,
    private val activity: JalveNixDialogActivity
) : Function0<Unit> {

    /**
     * With a null player nothing happens, and the playing flag is left unchanged.
     */
    override fun invoke() {
        player?.let {
            state.value = true
            JalveNixDialogActivity.playVideoOf(activity, it)
        }
    }
}
