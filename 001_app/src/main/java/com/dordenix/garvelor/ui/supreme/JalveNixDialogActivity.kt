/*
 * Shows a paged set of videos in a dialog-style activity, one ExoPlayer per video, and handles the
 * payment result for the order it started. Each page's PlayViewItem starts its player through
 * startPlay when that page is selected, and startPlay pauses every other player. The
 * fullScreenPlayer flow switches a player between its page and FullScreenPlay. onPause and
 * onResume stop and restore whichever player was running. Payment results arrive over EventBus,
 * which is registered in onCreate and unregistered in onDestroy, and are filtered by orderId.
 */
package com.dordenix.garvelor.ui.supreme

import jalvenix.JalveNixDialogArgs
import jalvenix.JalveNixDialogViewModel
import android.app.Dialog
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.ui.PlayerView
import androidx.navigation.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment
import com.dordenix.garvelor.utilities.exceptions.QueryOrderWaitingException
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ActionDialogFragment
import app.ui.ext.setFixContent
import app.ui.ext.showLoading
import app.data.repository.SensorsAnalytics
import app.nav.params.ItemParam
import app.nav.params.ItemDraft
import app.nav.params.ImEvent as PaymentResultEvent
import image.AvatarImage
import app.error.ErrorReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Opts into Media3's unstable API, which the player views and the custom load control need.
 */
@UnstableApi
@AndroidEntryPoint
class JalveNixDialogActivity : Hilt_JalveNixDialogActivity() {

    internal val viewModel by viewModels<JalveNixDialogViewModel>()
    private val navArgs by navArgs<JalveNixDialogArgs>()
    /**
     * Read lazily from the navigation arguments, so it is only resolved after the activity has its
     * intent.
     */
    internal val videoInfo by lazy {navArgs.videoDialogInfo}
    /**
     * Builds one player per entry in videoList, on first access, and keeps them for the activity's
     * lifetime. Each player gets its own DefaultAllocator through a DefaultLoadControl subclass.
     * Each loops with REPEAT_MODE_ALL and does not play until startPlay is called.
     */
    internal val players by lazy {
        videoInfo.videoList.map {
            val allocator = DefaultAllocator(
                true,
                C.DEFAULT_BUFFER_SEGMENT_SIZE
            )
            ExoPlayer.Builder(this)
                .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                .setLoadControl(
                    object : DefaultLoadControl() {
                        override fun getAllocator(): Allocator = allocator
                    }
                )
                .build().apply {
                    repeatMode = Player.REPEAT_MODE_ALL
                    // A null video becomes an empty URI string rather than failing here.
                    setMediaItem(MediaItem.fromUri(it.video.orEmpty()))
                    playWhenReady = false
                }
        }
    }
    /**
     * Non-null means that player is shown full screen; PlayViewItem stops driving playback while
     * it is set, and FullScreenPlay starts the matching player.
     */
    internal val fullScreenPlayer = MutableStateFlow<ExoPlayer?>(null)
    /**
     * Holds the player that was running when the activity paused, so onResume can restart exactly
     * that one.
     */
    private val playingPlayer = MutableStateFlow<ExoPlayer?>(null)
    /**
     * Compared with incoming payment events; events for any other order id are ignored.
     */
    internal var orderId: String? = null

    // Plays the given player and pauses all the others
    private fun startPlay(exoPlayer: ExoPlayer) {
        // prepare is called on every start; setting playWhenReady as well as calling play keeps
        // the player running once buffering completes.
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        exoPlayer.play()
        // Pausing by inequality keeps at most one player running. startPlay is the path both the
        // page and the full-screen views use to begin playback.
        players.forEach {
            if (exoPlayer != it) {
                it.pause()
                it.playWhenReady = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val count = videoInfo.videoList.size
        // Gives the pager 2000 copies of the list. Example: 3 videos yield 6000 pages, and
        // defaultIndex 1 gives initPage 3001. That is count*1000 + defaultIndex, so initPage %
        // count equals defaultIndex whenever defaultIndex < count. An empty list gives 0 pages.
        val infinityCount = count * 1000 * 2
        val initPage = infinityCount / 2 + videoInfo.defaultIndex
        // Registered before the content is set, so payment results are delivered for the whole
        // time the activity exists.
        EventBus.getDefault().register(this)
        setFixContent {
            ComposeContent(initPage, infinityCount, count)
        }
    }


    override fun onDestroy() {
        // Release happens inside the try so that a failing release still lets EventBus unregister
        // and super.onDestroy run.
        try {
            players.forEach { it.release() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Dismissed as soon as a matching payment event arrives, whatever its status.
     */
    internal var loadingDialog: Dialog? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PaymentResultEvent) {
        if (event.orderId != orderId) return
        loadingDialog?.dismiss()
        when (event.status) {
            PaymentResultEvent.Status.SUCCESS -> {
                // Waits until the activity is resumed before showing fragments, so the dialog
                // transactions run in a usable state.
                lifecycleScope.launchWhenResumed {
                    try {
                        val fragment = ActionDialogFragment()
                        // Shows a non-cancelable loading dialog while queryOrderStatus runs. A
                        // null result skips all handling.
                        val status = fragment.showLoading(
                            supportFragmentManager,
                            { it.isCancelable = false },
                            { viewModel.queryOrderStatus(event.orderId) })
                        status?.run {
                            when (this.orderStatus) {
                                // Status 2 reads the first value of paymentResults, records an
                                // analytics event with a label for the level, posts ItemParam and
                                // ItemDraft carrying that level and selectedLevel, and then closes
                                // the activity.
                                2 -> {
                                    val vipLevel = viewModel.paymentResults.first()
                                    SensorsAnalytics.track(
                                        "paymentResultFrom",
                                        "buyFrom" to "buyVideoPage",
                                        "triggerViewFrom" to "",
                                        "vipLevel" to when (vipLevel.level) {
                                            1 -> "普通会员"
                                            2 -> "年费会员"
                                            3 -> "至尊会员"
                                            4 -> "超级会员"
                                            5 -> "至尊会员升级版"
                                            else -> ""
                                        }
                                    )
                                    //发送完成事件
                                    EventBus.getDefault()
                                        .post(
                                            ItemParam(
                                                vipLevel.level,
                                                "",
                                                viewModel.selectedLevel
                                            )
                                        )
                                    EventBus.getDefault()
                                        .post(ItemDraft(vipLevel.level, "", viewModel.selectedLevel))
                                    finishAfterTransition()
                                }

                                // Status 3 only shows a toast; any other status does nothing.
                                3 -> {
                                    ToastUtils.showShort("订单关闭")
                                }
                            }
                        }
                    } catch (e: QueryOrderWaitingException) {
                        // The error dialog is only shown while the activity is at least STARTED,
                        // so showing it cannot fail with lost fragment state.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            PayErrorDialogFragment().show(
                                supportFragmentManager,
                                PayErrorDialogFragment::class.java.simpleName
                            )
                        }
                    } catch (e: Exception) {
                        // Anything else from the query or the analytics step is reported instead
                        // of crashing the coroutine.
                        ErrorReporter.report(e)
                    }
                }
            }

            // Failure and cancellation both end with the same short toast; any other status is
            // ignored.
            PaymentResultEvent.Status.FAIL, PaymentResultEvent.Status.CANCEL -> {
                ToastUtils.showShort("支付失败")
            }

            else -> {}
        }
    }


    /**
     * playVideoOf gives code outside the class access to the private startPlay.
     */
    companion object {
        /**
         * The full-screen player state and the play call, for the player views' helpers.
         */
        fun fullScreenPlayerOf(activity: JalveNixDialogActivity): MutableStateFlow<ExoPlayer?> =
            activity.fullScreenPlayer

        fun playVideoOf(activity: JalveNixDialogActivity, player: ExoPlayer) = activity.startPlay(player)
    }

    override fun onPause() {
        super.onPause()
        // startPlay leaves at most one player running, so the first playing one is the only one.
        // If none is playing, null is stored and onResume restarts nothing.
        val playingPlayer = players.firstOrNull { it.isPlaying }
        playingPlayer?.pause()
        // The local shadows the field, so this. is needed to write the flow.
        this.playingPlayer.value = playingPlayer
    }

    override fun onResume() {
        super.onResume()
        playingPlayer.value?.play()
    }

    @Composable
    fun FullScreenPlay(
        exoPlayer: ExoPlayer
    ) {
        // The state is read in the update block so that a change of fullScreenPlayer recomposes
        // this view and re-runs update.
        val fullScreenPlayerState = fullScreenPlayer.collectAsState()
        // Back leaves full screen instead of finishing the activity. Clearing the flow lets the
        // selected PlayViewItem take the player again.
        BackHandler {
            fullScreenPlayer.value = null
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                factory = {
                    PlayerView(it).apply {
                        useController = false
                        player = exoPlayer
                    }
                },
                update = {
                    if (fullScreenPlayerState.value == exoPlayer) {
                        it.player = exoPlayer
                        startPlay(exoPlayer)
                    }
                }
            )
            AvatarImage(
                url = "https://image-soulink.sodaapp.com.cn/fe/projects/garvelor-h5/images/video/%E8%A7%86%E9%A2%91%E5%85%A8%E5%B1%8F.png",
                contentDescription = "退出全屏",
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.BottomEnd)
                    .clickable {
                        // Same effect as the back press: returns the player to its page.
                        fullScreenPlayer.value = null
                    }
            )
        }
    }

    @Composable
    fun PlayViewItem(index: Int, item: JalveNixDialogInfo.JalveNixItemInfo, exoPlayer: ExoPlayer?) {
        val selectedLevelState = viewModel.selectedLevelState.collectAsState()
        // A page is selected when the view model's selected level equals its index.
        val selected = selectedLevelState.value == index
        val isLoading = remember { mutableStateOf(exoPlayer?.isLoading ?: false) }
        // Three states: null means the page was never toggled, true means playing was started, and
        // false means the user pressed pause. Only false stops autoplay and shows the play button.
        val isPlaying = remember { mutableStateOf(null as Boolean?) }
        val fullScreenPlayerState = fullScreenPlayer.collectAsState()
        // For a 360dp-wide screen the item is 260dp wide and 240 / 0.7 ≈ 342.9dp tall.
        val itemWidth = LocalConfiguration.current.screenWidthDp.dp - 100.dp
        val itemHeight = (LocalConfiguration.current.screenWidthDp.dp - 120.dp) / 0.7f
        Box(
            modifier = Modifier
                .width(itemWidth)
                .padding(horizontal = 10.dp)
                .height(itemHeight)
                .fillMaxSize()
        ) {
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .matchParentSize()
                    .clip(RoundedCornerShape(4.dp)),
                factory = {
                    PlayerView(it).apply {
                        useController = false
                        player = exoPlayer
                    }
                },
                update = {
                    if (selected && fullScreenPlayerState.value == null && exoPlayer != null) {
                        it.player = exoPlayer
                        // null and true both restart the player, so a page plays on first
                        // selection unless the user paused it.
                        if (isPlaying.value != false) {
                            startPlay(exoPlayer)
                        }
                    }
                }
            )
            // Keyed on the player, so the listener moves to a new player and is removed when the
            // item leaves composition, which avoids leaking listeners into long-lived players.
            DisposableEffect(exoPlayer) {
                val listener = object : Player.Listener {
                    override fun onIsPlayingChanged(playing: Boolean) {
                        // Stops caused elsewhere (another page, the activity pausing) are not an
                        // explicit pause, so only starts are recorded here.
                        if (playing) {
                            isPlaying.value = true
                        }
                    }

                    override fun onIsLoadingChanged(loading: Boolean) {
                        // Drives the spinner, which is only shown on the selected page.
                        isLoading.value = loading
                    }
                }
                exoPlayer?.addListener(listener)
                onDispose {
                    exoPlayer?.removeListener(listener)
                }
            }
            if(selected) {
                if(isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the pause control for both null and true, matching the autoplay rule
                    // in update.
                    if (isPlaying.value != false) {
                        AvatarImage(
                            url = "https://image-soulink.sodaapp.com.cn/fe/projects/garvelor-h5/images/video/%E8%A7%86%E9%A2%91%E6%9A%82%E5%81%9C%20.png",
                            contentDescription = "暂停",
                            modifier = Modifier
                                .padding(10.dp)
                                .clickable {
                                    // Setting false here makes later recompositions skip startPlay
                                    // until the play control is used.
                                    exoPlayer?.pause()
                                    isPlaying.value = false
                                }
                        )
                    } else {
                        AvatarImage(
                            url = "https://image-soulink.sodaapp.com.cn/fe/projects/garvelor-h5/images/video/%E8%A7%86%E9%A2%91%E6%92%AD%E6%94%BE%E5%B0%8F.png",
                            contentDescription = "播放",
                            modifier = Modifier
                                .padding(10.dp)
                                .clickable {
                                    // Goes through startPlay so the other players are paused as
                                    // well.
                                    exoPlayer?.let { startPlay(it) }
                                    isPlaying.value = true
                                }
                        )
                    }
                    // Takes the remaining width, which pushes the full-screen control to the right
                    // edge.
                    Box(modifier = Modifier.weight(1f))
                    AvatarImage(
                        url = "https://image-soulink.sodaapp.com.cn/fe/projects/garvelor-h5/images/video/%E8%A7%86%E9%A2%91%E5%85%A8%E5%B1%8F.png",
                        contentDescription = "全屏",
                        modifier = Modifier
                            .padding(10.dp)
                            .clickable {
                                // Hands this player to the full-screen view; the page's update
                                // then stops driving it.
                                fullScreenPlayer.value = exoPlayer
                            }
                    )
                }
            }
        }
    }
}
