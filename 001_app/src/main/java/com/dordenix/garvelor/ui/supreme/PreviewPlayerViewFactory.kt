package com.dordenix.garvelor.ui.supreme

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * 预览播放器视图工厂
 *
 * 用于创建预览用的PlayerView实例
 *
 * @property player ExoPlayer播放器实例
 * @constructor 创建预览播放器视图工厂
 */
class PreviewPlayerViewFactory(
    private val player: ExoPlayer?
) : Function1<Context, PlayerView> {

    /**
     * 创建预览播放器视图
     * @param it Context实例
     * @return 返回值: PlayerView 预览播放器视图实例
     */
    override fun invoke(it: Context): PlayerView {

        return PlayerView(it).apply {
            // 不显示控制器
            useController = false
            // 视频的放大模式
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // 设置播放器
            player = this@PreviewPlayerViewFactory.player

            // Prepare with playWhenReady off, so media loads but does not play; a null player
            // leaves the view without one.
            this@PreviewPlayerViewFactory.player?.playWhenReady = false
            this@PreviewPlayerViewFactory.player?.prepare()
        }
    }
}
