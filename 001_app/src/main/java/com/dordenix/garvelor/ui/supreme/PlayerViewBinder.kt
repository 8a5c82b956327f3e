package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * 播放器视图绑定器
 *
 * 用于绑定和更新PlayerView的播放器
 * @property state 播放器状态
 * @property player ExoPlayer播放器实例
 * @property activity 活动实例
 */
class PlayerViewBinder(
    private val state: State<ExoPlayer?>,

    private val player: ExoPlayer,

    private val activity: JalveNixDialogActivity

) : Function1<PlayerView, Unit> {

    /**
     * 绑定播放器到视图
     * @param p1 PlayerView实例
     * @return 返回值: Unit
     */
    override fun invoke(p1: PlayerView) {
        bindPlayer(p1)
    }

    /**
     * 绑定播放器到视图
     * @param p1 PlayerView实例
     */
    fun bindPlayer(p1: PlayerView){
        // A null state detaches the player from this view; otherwise the view takes the player and
        // playback starts.
        if(state.value == null){
            println("清除掉原来的Item")
            p1.player = null
        }else {
            p1.player = player
            JalveNixDialogActivity.playVideoOf(activity, player)
        }
    }

}
