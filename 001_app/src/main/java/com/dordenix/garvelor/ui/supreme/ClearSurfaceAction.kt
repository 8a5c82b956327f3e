/*
 * Callback that drops the player's video surface, then sets the activity's full-screen player to
 * null.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.media3.exoplayer.ExoPlayer

/**
 * 清除Surface
 *
 * 用于清除播放器的视频Surface
 * @property player 播放器实例
 * @property activity JalveNixDialogActivity实例，用于访问UI状态
 */
class ClearSurfaceAction(
    private val player: ExoPlayer,
    private val activity: JalveNixDialogActivity
) : Function0<Unit> {

    override fun invoke() {
        player.clearVideoSurface()
        // Same order as the full-screen button handler uses when it turns full screen off.
        JalveNixDialogActivity.fullScreenPlayerOf(activity).value = null

    }

}
