/*
 * Update callback for one page's PlayerView that decides whether the view holds a player and
 * whether it plays. An inactive item resets the full-screen flag and stops its player. For the
 * active item, any player in playerState detaches the view; otherwise the view takes this item's
 * player, pausing it when the flag is false and starting it through the activity when the flag is
 * true or null.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dordenix.garvelor.ui.supreme.JalveNixDialogInfo.JalveNixItemInfo as VideoItemInfo

/**
 * 播放器视图更新器
 *
 * 用于更新PlayerView的播放状态
 * @property isActive 是否为当前活动项
 * @property playerState 播放器状态
 * @property indexState 页码状态
 * @property videoItem 视频项
 * @property player ExoPlayer播放器实例
 * @property fullScreenState 全屏状态
 * @property activity 活动实例
 */
class PlayerViewUpdater(
    private val isActive: Boolean,
    private val playerState: State<ExoPlayer?>,
    private val indexState: State<Int>,
    private val videoItem: VideoItemInfo?,
    private val player: ExoPlayer?,
    private val fullScreenState: MutableState<Boolean?>,
    private val activity: JalveNixDialogActivity

) : Function1<PlayerView, Unit> {

    /**
     * 更新播放器视图
     * @param p1 PlayerView实例
     * @return 返回值: Unit
     */
    override fun invoke(p1: PlayerView) {
        applyPlayback(p1)
    }

    /**
     * 应用播放器视图
     * @param p1 PlayerView实例
     * @return 返回值: Unit
     */
    fun applyPlayback(p1: PlayerView){
        /** 当前视频项 */
        val videoResId:VideoItemInfo? = videoItem
        if(isActive){
            val state1 = playerState.value
            val state2:Int = indexState.value
            println("设置资源2:${state1}:${p1}-${isActive}-${state2}-${videoResId?.title}-${videoResId?.video}")


            // 检查视频页并播放视频
            if(playerState.value != null){
                p1.player = null
            }else{
                p1.player = player
                val isFullScreen = fullScreenState.value
                // Only an explicit false pauses; null, as left by an inactive pass, falls to the
                // play branch.
                if(isFullScreen == false){
                    player?.pause()
                }else{
                    if (player != null) {
                        JalveNixDialogActivity.playVideoOf(activity, player)
                    }
                }
            }
        } else {
            // So when this item becomes active again with no player in playerState, it plays
            // instead of pausing.
            fullScreenState.value = null
            println("清除资源2:${videoItem?.title}")
            player?.playWhenReady = false
            player?.pause()
        }
    }
}
