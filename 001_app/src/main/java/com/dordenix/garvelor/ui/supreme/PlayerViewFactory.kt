package com.dordenix.garvelor.ui.supreme

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * 播放器视图工厂
 *
 * 用于创建和配置PlayerView
 *
 * @property player ExoPlayer播放器实例
 * @property activity 活动实例
 * @constructor 创建播放器视图工厂
 */
class PlayerViewFactory(

    private val player: ExoPlayer,
    private val activity: JalveNixDialogActivity
    
) : Function1<Context, PlayerView> {

    /**
     * 创建并配置播放器视图
     * @param it Context
     * @return 返回值: PlayerView
     */
    override fun invoke(it: Context): PlayerView {
        // The controller timeout is 24*60*60*1000 = 86,400,000 ms (one day), so with hide-on-touch
        // off the controls stay shown.
        val ss = PlayerView(it).apply {
            // 显示控制器
            useController = true
            // 控制器显示,触摸时不隐藏
            controllerHideOnTouch = false
            // 超时时间设置
            controllerShowTimeoutMs = 24 * 60 * 60 * 1000
            // 视频的放大模式
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // 不设置全屏按钮点击监听，全屏按钮默认不显示
            setFullscreenButtonClickListener {
                onFullscreenClick(this@PlayerViewFactory.player, activity, it)
            }
            // 设置播放器
            player = this@PlayerViewFactory.player

            // Playback starts as soon as the view is built, after the player is attached to it.
            JalveNixDialogActivity.playVideoOf(activity, this@PlayerViewFactory.player)
        }
        return ss
    }

    companion object {
        /**
         * 点全屏按钮时的回调处理
         * @param player Exo播放器
         * @param activity 当前Activity
         * @param it 是否全屏
         */
        fun onFullscreenClick(player: ExoPlayer, activity: JalveNixDialogActivity,  it:Boolean){
            // Drop the video surface before setting the full-screen player state from the flag.
            player.clearVideoSurface()
            JalveNixDialogActivity.fullScreenPlayerOf(activity).value = if (it) player else null
        }
    }

}
