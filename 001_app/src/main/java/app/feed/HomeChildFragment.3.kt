package app.feed

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.R
import app.feed.bottombar.PasterAdapter
import app.feed.card.CardAdapter
import databinding.HomeChildFragmentBinding
import feed.HomeCardViewModel.FeedUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlin.jvm.internal.Ref

// 将刷新状态转换为是否已加载完成
private class RefreshFilterFlow(private val sourceFlow : Flow<CombinedLoadStates>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(RefreshFilterCollector(collector))
    }
}

private class RefreshFilterCollector(private val downstream : FlowCollector<Boolean>) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value : CombinedLoadStates) {
        // Only NotLoading counts as done; Loading and Error both emit false.
        downstream.emit(value.refresh is LoadState.NotLoading)
    }
}

// 核心流处理逻辑
suspend fun HomeChildFragment.loadStateCollectJob(adapter : CardAdapter) {
    viewModel.load()

    // 加载状态过滤流
    val loadStatesFlow = adapter.loadStateFlow
        .distinctUntilChangedBy { combinedStates -> combinedStates.refresh }
        .let { RefreshFilterFlow(it) }

    // 标记变化流
    val markerFlow = viewModel.refreshFlag()

    // 合并流并发射最终状态
    combine(loadStatesFlow, markerFlow) { refreshed, marker ->
        refreshed && marker.shouldPerform
    }.collectLatest { shouldScroll ->
        if (shouldScroll) {
            // This runs only when refresh has finished and the marker asks for it. A new marker
            // value can scroll again while refresh stays finished.
            binding.recyclerView.scrollToPosition(0)
        }
    }
}

// 仅在首页目的地处于当前时处理对话框状态
suspend fun HomeChildFragment.dialogStateCollectJob(dialogStates : Flow<DialogUiState>) {
    val onHomeFlow = findNavController().currentBackStackEntryFlow
        .map { entry -> entry.destination.id == R.id.homeFragment }

    // Nothing is emitted until both flows have a value. States are dropped off the home
    // destination, and an unchanged state is not handled again on return.
    combine(onHomeFlow, dialogStates) { onHome, state -> onHome to state }
        .filter { (onHome, _) -> onHome }
        .map { (_, state) -> state }
        .distinctUntilChangedBy { it }
        .collectLatest { state -> showLoadingOnRefresh(state) }
}

suspend fun HomeChildFragment.showLoadingOnRefresh(state : DialogUiState) {
        // 如果状态既不是无UI也不是初始化UI，则设置加载状态为true
        if (state !is DialogUiState.NoneUi && state !is DialogUiState.InitUi) {
            // Every state except NoneUi and InitUi turns loading on before it is handled.
            viewModel.setLoading(true)
        }
        // 交给UI事件处理函数
        handleUiEvent(state)
}

fun HomeChildFragment.backTopAndBottomBarUpdater(binding : HomeChildFragmentBinding, adapter : PasterAdapter, uiState : FeedUiState) {
    binding.ivBackTop.isVisible = (uiState.backTopVisible)
    uiState.banner.let { pc ->
        if (pc.pasterType in PasterAdapter.viewTypeSet){
            binding.rvBottomBar.isVisible = (true)
            binding.ivCloseBottom.isVisible = (true)
            adapter.submitList(listOf(pc))
        }else{
            binding.rvBottomBar.isVisible = (false)
            binding.ivCloseBottom.isVisible = (false)
        }
    }
}

fun HomeChildFragment.titleBarTransition(binding : HomeChildFragmentBinding, target : FeedUiState.TitleStyle, overrideTargetStyle : Ref.ObjectRef<FeedUiState.TitleStyle?>) {
    fun updateTitleAlpha(animator: ValueAnimator) {
        binding.lottie.alpha = animator.animatedValue as Float
    }

    fun updateTitleTint(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        binding.topTitle.imageTintList = ColorStateList.valueOf(animatedValue)
        binding.bottomTitle.imageTintList = ColorStateList.valueOf(animatedValue)
    }

    // The ref holds the last style applied across calls, so an unchanged target does nothing.
    if (target == overrideTargetStyle.element) return// 状态相同时直接返回
    // 红色背景主题下标题从红色变为白色，否则从白色变为红色
    val bgColor =
        if (target == FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) {
            0xFFFF6060.toInt()
        } else {
            Color.WHITE
        }
    val titleColor =
        if (target == FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) {
            Color.WHITE
        } else {
            0xFFFF6060.toInt()
        }
    // 统一初始alpha值
    val startAlpha = if (target == FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) 0f else 1f

    // 首次设置或涉及旧样式时不做动画，直接切换
    if (target == FeedUiState.TitleStyle.OLD_STYLE || overrideTargetStyle.element == null || overrideTargetStyle.element == FeedUiState.TitleStyle.OLD_STYLE) {
        // Snap without animating when nothing has been applied yet (null) or when switching to or
        // from OLD_STYLE.
        binding.flOldTitleBar.isVisible = (target == FeedUiState.TitleStyle.OLD_STYLE)
        binding.flNewTitleBar.isVisible = (target != FeedUiState.TitleStyle.OLD_STYLE)
        binding.topTitle.imageTintList = ColorStateList.valueOf(titleColor)
        binding.bottomTitle.imageTintList = ColorStateList.valueOf(titleColor)
        // This is the animation's end value: 1 for SUPREME_PLUS_RED_BG, 0 otherwise.
        binding.lottie.alpha = 1f - startAlpha
        overrideTargetStyle.element = target
        return
    }

    // 创建并配置alpha动画
    ValueAnimator.ofFloat(startAlpha, 1f - startAlpha).apply {
        // For SUPREME_PLUS_RED_BG the lottie alpha goes 0 to 1, otherwise 1 to 0.
        duration = 500L
        addUpdateListener(::updateTitleAlpha)
        start()
    }

    // 创建并配置颜色动画
    ValueAnimator.ofArgb(bgColor, titleColor).apply {
        // The tint runs from the background colour to the title colour, e.g. 0xFFFF6060 to white
        // for the red theme.
        duration = 500L
        addUpdateListener(::updateTitleTint)
        start()
    }
    // Stored at animation start, so a repeat call for the same target while animating returns
    // early.
    overrideTargetStyle.element = target
}

val HomeChildFragment.titleStyleFlowHandler
    get() = viewModel
        .uiState
        .let { TitleStyleFlow(it) }

private class TitleStyleFlow(
    private val upstream : Flow<FeedUiState>
) : Flow<FeedUiState.TitleStyle> {
    override suspend fun collect(collector : FlowCollector<FeedUiState.TitleStyle>) {
        upstream.collect { uiState ->
            val v = uiState.titleStyle
            // Every upstream state is emitted, including unchanged styles.
            collector.emit(v)
        }
    }
}
