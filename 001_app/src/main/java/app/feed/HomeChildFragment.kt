/*
 * Hosts the home feed's paged card list and the screens reached from it. onViewCreated builds a
 * CardAdapter and, while the view is at least STARTED, runs parallel collectors: one submits
 * paging data, others drive the pull-to-refresh header from refresh and append states, hand
 * adapter snapshots to the view model, scroll to the top after a refresh, restyle the header from
 * the title style, and route dialog states only while the home destination is current. Card taps,
 * calls and the search entry go through a SkuContactPresenter subclass; calls pass a user-status
 * guide and a loading dialog before navigating. Pay-remind payment results go through
 * PaymentProcessView with an inner callback that picks the next screen by VIP level. The view
 * binding exists only between onCreateView and onDestroyView, and the top-level extensions and
 * small flow classes hold pieces of this pipeline.
 */
package app.feed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.child.Child
import com.bumptech.glide.Glide
import com.bumptech.glide.util.ViewPreloadSizeProvider
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.billing.OrderStatus
import app.binding.HomeFragmentBinding
import app.child.UserCard
import app.data.repository.SensorsAnalytics
import app.data.repository.SensorsAnalytics as TrackLogger
import app.db.migration.VipLimitInfo
import app.dialog.ActionDialogFragment as GuideDialog
import app.dialog2.ImageDialogFragment
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import app.feed.bottombar.PasterAdapter
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import app.nav.params.NavEvent
import app.net.absoluteUrl
import app.net.asMergedLoadStates
import app.net.normalizeUrl
import app.res.LinkBuilder
import app.res.NavActions
import app.ui.ContactNavigator as CallGuideNavigator
import app.ui.PaymentProcessView
import app.ui.RevealQueue
import app.nav.params.ImEvent
import ui.profile.FragmentChildPhotoUploader
import app.ui.ext.clearLightNavigationBar
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import com.blankj.utilcode.util.LogUtils
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.upgrade.UpgradeActivity
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import com.dordenix.garvelor.data.sys.AlertCoupon
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment
import databinding.HomeChildFragmentBinding
import feed.HomeCardViewModel.FeedUiState
import feed.HomeCardViewModel as HomeViewModel
import app.feed.card.SkuContactPresenter
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Home feed fragment; the top-level extension functions below run with it as receiver and use its
 * viewModel and binding.
 */
class HomeChildFragment : FeedBaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so the collectors, callbacks and extensions
     * all share one instance.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Non-null only from onCreateView until onDestroyView clears it, so the fragment does not keep
     * destroyed views.
     */
    private var viewBinding: HomeChildFragmentBinding? = null

    val binding: HomeChildFragmentBinding
        /**
         * Throws NullPointerException outside the view lifecycle; Java callers see it as
         * requireBinding().
         */
        @JvmName("requireBinding") get() = viewBinding!!

    /**
     * Nullable accessor for code that may run after the view is gone, such as handleTitleStyle.
     */
    fun getBinding(): HomeChildFragmentBinding? = viewBinding

    /** The delayed reveal-tracking queue (FeedFieldInjector sets it). */
    @JvmField
    var revealController: RevealQueue? = null

    /** The photo picker of the re-upload prompt: uploads the chosen photo of the child. */
    val uploadPhotoHelper = FragmentChildPhotoUploader(this) { file, isMain, photoId, _ ->
        viewModel.uploadPhoto(file, isMain, photoId)
    }

    /**
     * Created on first use, so the payment view is built only once a payment event arrives.
     */
    private val paymentProcess by lazy { PaymentProcessView(this) }

    /** A payment result of the pay-remind prompt. */
    fun onMessageEvent(event: ImEvent) {
        // Each event gets a new callback whose upgradeFrom is "payRemind"; that value goes into
        // the success analytics event.
        paymentProcess.handlePaymentResult(event, PayRemindCallback("payRemind"))
    }

    /**
     * A new parameter object on each call, marked as coming from home.
     */
    fun getDefaultTrackParam(): CallTrackParam = CallTrackParam(viewFrom = "home", isFromHome = true)

    /** The upgrade state opens the upgrade screen; the other home dialogs are not shown here. A state ends the loading it started. */
    fun handleUiEvent(state: DialogUiState) {
        // isForceUpgrade is passed into the upgrade intent. setLoading(false) then runs for every
        // state, closing the loading that showLoadingOnRefresh opened for states other than NoneUi
        // and InitUi.
        if (state is DialogUiState.UpgradeDialogUi) startActivity(UpgradeActivity.createIntent(requireContext(), state.isForceUpgrade))
        viewModel.setLoading(false)
    }

    /**
     * The card rows' callbacks: a card opens the child's detail, its call button calls; the rest
     * (real-name badge, VIP label, photos) are the card presenter's.
     */
    private val cardListener = object : SkuContactPresenter(
        this,
        { viewModel.getVipSkuList() },
        { child -> viewModel.callStatus(child, getDefaultTrackParam()).first() },
        { child, confirm -> viewModel.favorite(child, getDefaultTrackParam(), confirm) },
        getDefaultTrackParam()
    ) {
        override fun onChildSelected(child: Child) {
            // The detail screen receives the child id and the default home tracking parameter.
            findNavController().navigateWithForwardAnim(NavActions.childDetail(child.childId, getDefaultTrackParam()))
        }

        override fun onCallClicked(child: Child) {
            // Launched in the view's lifecycle scope, so the guide flow is cancelled when the view
            // is destroyed. Passing null makes callWithGuide use the default home parameter.
            viewLifecycleOwner.lifecycleScope.launch { callWithGuide(null, child) }
        }

        /** The search entry: a parent who has never searched sets the conditions first, others see the results. */
        override fun onSearchClick() {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // A failure to fetch the status or to navigate is reported and not rethrown;
                    // the coroutine just ends without navigating.
                    val status = fetchStatusResponse()
                    // hasNeverSearched true opens the condition editor; false opens the result
                    // list. Both are tagged "home".
                    findNavController().navigateWithForwardAnim(
                        if (status.hasNeverSearched) com.dordenix.garvelor.ui.feed.search.DemandDirections.actionSearchDemandEditV2("home")
                        else com.dordenix.garvelor.ui.NavActions.searchDemandResultV2("home")
                    )
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

        // These presenter hooks do nothing on this screen.
        override fun onConfirm2() {}
        override fun onGuideClick() {}
        override fun onBannerClick() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = HomeChildFragmentBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once, so every collector launched below works on this view's binding.
        val binding = binding
        // Glide.with(this) ties image requests to this fragment's lifecycle.
        val adapter = CardAdapter(Glide.with(this), ViewPreloadSizeProvider(), cardListener, null)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A pull gesture calls adapter.refresh(), which reloads from the paging source; the header
        // then follows the refresh load state in observeRefreshState.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels every child job when the view drops below STARTED and
            // relaunches them all on return, so each collector restarts from scratch, and
            // loadStateCollectJob calls viewModel.load() again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val submitter = PagingSubmitter(this, adapter)
                // collectLatest cancels the previous submitData when a new PagingData arrives, so
                // only the newest generation is shown.
                launch { viewModel.pagingData.collectLatest { submitter(it) } }
                launch { loadStateCollectJob(adapter) }
                launch { LoadStateCollector(adapter, this@HomeChildFragment)() }
                launch { observeRefreshState(adapter, binding) }
                launch { observeAppendState(adapter, binding) }
                launch { collectTitleStyle() }
                // Dialog states are handled only while the home destination is on top of the back
                // stack.
                launch { dialogStateCollectJob(viewModel.dialog) }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so nothing reads the old binding during the rest of view teardown.
        viewBinding = null
        super.onDestroyView()
    }

    private suspend fun fetchStatusResponse(): SearchDemandStatusResponse =
        viewModel.searchDemandStatus()

    /**
     * Sends a one-element list holding this limit's sku id, plus the fixed list 2, 3, 4, to the
     * month-card request.
     */
    internal suspend fun fetchRightLimitMonthCardInfo(vipLimitInfo: VipLimitInfo) =
        viewModel.getMonthCardInfo(listOf(vipLimitInfo.skuId()), listOf(2, 3, 4))

    /**
     * Gets the current user status and hands it to CallGuideNavigator.handleUserStatus. In
     * onFinished, it fetches the call status behind a loading dialog and then opens the card
     * screen with that result. Exceptions caught here are reported, not rethrown.
     */
    private suspend fun callWithGuide(trackParamRef: CallTrackParam?, temp: UserCard) {
        try {
            CallGuideNavigator.handleUserStatus(
                fragment = this,
                from = "contact",
                userStatus = viewModel.getUserStatus(),
                onFinished = {
                    val trackParam = trackParamRef ?: getDefaultTrackParam()
                    val result = GuideDialog().showLoading(
                        manager = childFragmentManager
                    ) {
                        // Only the first emission of the call-status flow is used; the flow is not
                        // collected further.
                        viewModel.callStatus(temp, trackParam).first()
                    }
                    with(CallGuideNavigator) {
                        findNavController().navigateToCard(
                            callResult = result,
                            userCard = temp,
                            callTrackParam = trackParam
                        )
                    }
                }
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Logs a tracking event, loads month-card info behind a loading dialog, then opens the sku
     * screen marked "supreme"; failures are reported.
     */
    private suspend fun strikeVip(vipLimitInfo: VipLimitInfo?) {
        try {
            TrackLogger.track("strikeVip")
            val skuList = GuideDialog().showLoading(childFragmentManager) {
                // When vipLimitInfo is null, null is passed instead of a sku list; otherwise a
                // one-element list holds its sku id.
                viewModel.getMonthCardInfo(vipLimitInfo?.let { listOf(it.skuId()) }, listOf(3))
            }
            with(CallGuideNavigator) {
                this@HomeChildFragment.navigateToSkus(
                    skuList = skuList,
                    trackParam = CallTrackParam(viewFrom = "supreme")
                )
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Hides the user card while a loading dialog is shown; any failure is reported and the screen
     * is left as it was.
     */
    private suspend fun userCardHideAction() {
        try {
            GuideDialog().showLoading(
                manager = childFragmentManager
            ) {
                viewModel.hideUserCard()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    // Supplies the store of the lazily created owner.
    class ViewModelStoreProvider(private val viewModelFactory: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {

        /**
         * Lazy caches the owner after the first read, so every call returns the same owner's
         * store.
         */
        override fun invoke(): ViewModelStore {
            return viewModelFactory.value.viewModelStore
        }
    }

    /**
     * Calls the wrapped function on every invoke, with no caching, unlike the Lazy in
     * ViewModelStoreProvider.
     */
    class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        override fun invoke(): ViewModelStoreOwner {
            return provider()
        }
    }

    /**
     * 负责支付后续提示逻辑。
     */
    inner class PayRemindCallback(private val upgradeFrom: String) : PaymentProcessView.PaymentCallback {


        /**
         * Reads the VIP level, sends an analytics event with that level's display name, then
         * chooses the next screen from the level.
         */
        override suspend fun handleSuccess() {
            val vipLevel = viewModel.getVipLevel()
            // Levels 1 to 5 each have a display name; any other level sends an empty string.
            val vipLevelName = when (vipLevel.level){
                1-> "普通会员"
                2-> "年费会员"
                3-> "至尊会员"
                4-> "超级会员"
                5-> "至尊会员升级版"
                else -> ""
            }
            // upgradeFrom comes from the constructor; from onMessageEvent it is always
            // "payRemind".
            SensorsAnalytics.trackWithPairs(
                "paymentResultFrom",
                "triggerViewFrom" to "payRemind",
                "vipLevel" to vipLevelName,
                "upgradeFrom" to upgradeFrom
            )
            val trackParam = CallTrackParam("payRemind")
            // Branches are tested in order, so level 1 always goes to the photo screen before
            // isAtLeast(4) is checked; any level for which isAtLeast(4) is false falls to the VIP
            // screen.
            when {
                vipLevel.level == 1 -> {
                    // popUpTo with inclusive false pops the back stack down to the pay-remind
                    // dialog but keeps it, then pushes the new screen.
                    findNavController().navigateSafely(
                        NavActions.createDirectionsToPhoto(0, 0L, trackParam),
                        NavOptions.Builder().setPopUpTo(R.id.payRemindDialog, false).build()
                    )
                }

                vipLevel.isAtLeast(4) -> {
                    startActivity(WebActivity.createIntent(
                        requireContext(),
                        LinkBuilder.orderPagePath(vipLevel.level).normalizeUrl().absoluteUrl(),
                        WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom(trackParam.viewFrom).build()
                    ))
                }

                else -> {
                    val directions =
                        com.dordenix.garvelor.ui.MainNavActions.createDirectionsToVip(
                            0,
                            0L,
                            vipLevel.level,
                            trackParam
                        )
                    findNavController().navigateSafely(
                        directions,
                        NavOptions.Builder().setPopUpTo(R.id.payRemindDialog, false).build()
                    )
                }
            }
        }

        override suspend fun queryOrderStatus(orderNo: String?): app.billing.OrderStatus {
            val vm = viewModel
            // Only the first emitted order status is returned to the payment process.
            return vm.getOrderStatus(orderNo).first()
        }

        override fun onWaiting() {

            // Shown in the child fragment manager, tagged with the dialog class's simple name.
            val dialog = PayErrorDialogFragment()
            dialog.show(
                childFragmentManager,
                PayErrorDialogFragment::class.java.simpleName
            )
        }

        override fun onFail() {
        }
    }
     /**
      * 观测 ViewModel 的标题样式，在至尊会员红色背景与默认背景之间切换。
      */
     private suspend fun collectTitleStyle() {
         // distinctUntilChanged restyles the header only when the style actually changes, and
         // collectLatest drops a restyle that is still pending when a newer style arrives.
         viewModel.uiState
             .map { it.titleStyle }
             .distinctUntilChanged()
             .collectLatest { handleTitleStyle(it) }
     }

     /**
      * 根据标题样式切换刷新头部颜色与系统栏样式。
      */
     private fun handleTitleStyle(titleStyle: HomeViewModel.FeedUiState.TitleStyle) {
         // Safe calls make this a no-op once the view is gone; the drag rate is set again on every
         // style change.
         getBinding()?.refreshLayout?.setHeaderMaxDragRate(2f)
         // The red style gives a red header with a white accent and clears the light navigation
         // bar; every other style uses the drawable background, a grey accent and a transparent
         // top.
         if (titleStyle == HomeViewModel.FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) {
             getBinding()?.header?.apply {
                 setBackgroundColor(0xFFFF6060.toInt())
                 setAccentColor(Color.WHITE)
                 setTopColor(0xFFFF6060.toInt())
             }
             clearLightNavigationBar()
         } else {
             setLightNavigationBar()
             getBinding()?.header?.apply {
                 setBackgroundResource(R.drawable.lower_p)
                 setAccentColor(0xFF666666.toInt())
                 setTopColor(Color.TRANSPARENT)
             }
         }
     }

     /**
      * 观测刷新加载状态，更新下拉刷新指示，并在出错时上报。
      */
     private suspend fun observeRefreshState(
         adapter: CardAdapter,
         binding: HomeChildFragmentBinding
     ) {
         // Uses the merged load states and reacts only when refresh changes. Loading shows the
         // header refreshing; Error and NotLoading both end it, and Error is also reported.
         adapter.loadStateFlow.asMergedLoadStates()
             .distinctUntilChangedBy { it.refresh }
             .collectLatest { states ->
                 when (val refresh = states.refresh) {
                     is LoadState.Loading -> binding.refreshLayout.autoRefreshAnimationOnly()
                     is LoadState.Error -> {
                         binding.refreshLayout.finishRefresh()
                         ErrorReporter.report(refresh.error)
                     }

                     is LoadState.NotLoading -> binding.refreshLayout.finishRefresh()
                 }
             }
     }

     /**
      * 观测追加数据的加载状态，确保加载完成后关闭刷新指示，并处理错误回报。
      */
     private suspend fun observeAppendState(adapter: CardAdapter, binding: HomeChildFragmentBinding) {
         // Reads the raw loadStateFlow, not the merged one. After dropping Loading, each
         // NotLoading or Error append also ends the header refresh, so a finished page load closes
         // an indicator that refresh left open.
         adapter.loadStateFlow
             .distinctUntilChangedBy { loadStates -> loadStates.append }
             .filterNot { it.append is LoadState.Loading }
             .collect {
                 binding.refreshLayout.finishRefresh()
                 if (it.append is LoadState.Error) {
                     // The cast holds because the enclosing check has just matched Error.
                     ErrorReporter.report((it.append as LoadState.Error).error)
                 }
             }
     }

     /**
      * 延迟 300 毫秒后再操作下拉刷新布局。
      */
     private suspend fun resetHeaderAfterDelay(binding: HomeChildFragmentBinding) {
         delay(300)
         binding.refreshLayout.autoRefresh()
     }
}

private class PagingSubmitter(private val scope: CoroutineScope, private val adapter: CardAdapter) {
    /**
     * Any exception thrown out of submitData is caught and the result discarded, so it never
     * reaches the collecting coroutine.
     */
    suspend operator fun invoke(data: PagingData<HomeItemUi>) {
        scope.runCatching { adapter.submitData(data) }
    }
}

/**
 * On each distinct refresh state, it passes the adapter's current snapshot to the view model and
 * logs the sizes and the resulting scroll target.
 */
private class LoadStateCollector(private val adapter: CardAdapter, private val homeFragment: HomeChildFragment) {
    suspend operator fun invoke() {
        adapter.loadStateFlow.asMergedLoadStates()
            .map {
                it.refresh // 只关注刷新状态
            }
            .distinctUntilChanged()
            .collectLatest {
                // snapshot.size counts placeholders but items does not; with 2 placeholders before
                // and 10 loaded cards, the log shows 12 and 10.
                val snapshot = adapter.snapshot()
                LogUtils.i("当前显示个数:${snapshot.size}-${adapter.itemCount}-${snapshot.items.size}")
                homeFragment.viewModel.updateSnapshot(snapshot)
                LogUtils.i("滚动目标Index:${homeFragment.viewModel.scrollTargetIndex()}")
            }
    }
}

/**
 * Passes on only the emissions whose source refresh is NotLoading; Loading and Error states are
 * dropped.
 */
private class RefreshFilterFlow(private val upstream: Flow<CombinedLoadStates>) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream
            .filter { it.source.refresh is LoadState.NotLoading }
            .collect(collector)
    }
}

private class FetchCouponAction(
    private val homeFragment: HomeChildFragment,
    private val file: File,
    private val compress: Boolean,
    private val id: Long?
) {
    /**
     * The coupon request starts only after uploadPhoto has returned.
     */
    suspend operator fun invoke(): AlertCoupon {
        homeFragment.viewModel.uploadPhoto(file, compress, id)
        return homeFragment.viewModel.getAlertCoupon()
    }

}

private object RefreshStateSelector : (CombinedLoadStates) -> LoadState {
    /**
     * Reads the paging source's refresh state, not the merged one that includes a mediator.
     */
    override fun invoke(states: CombinedLoadStates): LoadState {
        return states.source.refresh
    }
}

private class RefreshFlagTransform {
    /**
     * Returns the flag unchanged, whatever the load states are.
     */
    suspend operator fun invoke(states: CombinedLoadStates, value: Boolean): Boolean {
        return value
    }
}

private class ScrollToTopOnRefresh(private val homeFragment: HomeChildFragment) {
    /**
     * False does nothing. True waits 300 ms, scrolls the list to the first item, then starts the
     * layout's refresh.
     */
    suspend operator fun invoke(refreshing: Boolean) {
        if (!refreshing)
            return

        LogUtils.i("触发首页刷新")
        delay(300)
        homeFragment.binding?.recyclerView?.scrollToPosition(0)
        homeFragment.binding?.refreshLayout?.autoRefresh()
    }

}

private class DelayedEventPoster(private val state: DialogUiState) {
    /**
     * Waits 1 second for NoneUi and 2 seconds for any other state, then posts NavEvent(1) on the
     * default EventBus.
     */
    suspend operator fun invoke() {
        if (state == DialogUiState.NoneUi)
            delay(1000)
        else
            delay(2000)

        EventBus.getDefault().post(NavEvent(1))
    }
}

private class ShowFirstCardListener(
    private val dialog: ImageDialogFragment,
    private val homeFragment: HomeChildFragment
) : ImageDialogFragment.ContentClickListener {

    override fun onClick() {
        // Runs in the dialog's scope, so it is cancelled with the dialog. With no first card it
        // does nothing; otherwise it opens that child's detail through the dialog's nav
        // controller.
        dialog.lifecycleScope.launch {
            val target = homeFragment.viewModel.firstCard() ?: return@launch
            dialog.findNavController().navigateWithForwardAnim(
                NavActions.childDetail(
                    target.childInfo.child.childId,
                    homeFragment.getDefaultTrackParam()
                )
            )
        }
    }

}

// 将刷新状态转换为是否已加载完成
private class RefreshDoneFlow(private val sourceFlow : Flow<CombinedLoadStates>) :
    Flow<Boolean> {
    /**
     * Each upstream load state becomes exactly one Boolean through RefreshDoneCollector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        sourceFlow.collect(RefreshDoneCollector(collector))
    }
}

private class RefreshDoneCollector(private val downstream : FlowCollector<Boolean>) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value : CombinedLoadStates) {
        // True only for NotLoading; both Loading and Error give false.
        downstream.emit(value.refresh is LoadState.NotLoading)
    }
}

// 核心流处理逻辑
suspend fun HomeChildFragment.loadStateCollectJob(adapter : CardAdapter) {
    // Runs each time the STARTED block relaunches, so the feed load is requested on every return
    // to STARTED.
    viewModel.load()

    // 加载状态过滤流
    val loadStatesFlow = adapter.loadStateFlow
        .distinctUntilChangedBy { combinedStates -> combinedStates.refresh }
        .let { RefreshDoneFlow(it) }

    // 标记变化流
    val markerFlow = viewModel.refreshFlag()

    // 合并流并发射最终状态
    combine(loadStatesFlow, markerFlow) { refreshed, marker ->
        refreshed && marker.shouldPerform
    }.collectLatest { shouldScroll ->
        if (shouldScroll) {
            // combine waits for a value from both flows, then re-evaluates on any change. For
            // example, a refresh going from Loading to NotLoading while the flag's shouldPerform
            // is true gives true and scrolls to the top; the same refresh with shouldPerform false
            // does not scroll.
            binding.recyclerView.scrollToPosition(0)
        }
    }
}

// 仅在首页目的地处于当前时处理对话框状态
suspend fun HomeChildFragment.dialogStateCollectJob(dialogStates : Flow<DialogUiState>) {
    // True while the current back stack entry is the home destination.
    val onHomeFlow = findNavController().currentBackStackEntryFlow
        .map { entry -> entry.destination.id == R.id.main_destination }

    // States are dropped while away from home. Because the duplicate check comes after the filter,
    // a state already handled is not handled again when the user returns to home and that state is
    // unchanged.
    combine(onHomeFlow, dialogStates) { onHome, state -> onHome to state }
        .filter { (onHome, _) -> onHome }
        .map { (_, state) -> state }
        .distinctUntilChangedBy { it }
        .collectLatest { state -> showLoadingOnRefresh(state) }
}

/**
 * Opens loading for states other than NoneUi and InitUi; handleUiEvent then always closes it. An
 * upgrade state therefore sets true, starts the upgrade screen and sets false.
 */
suspend fun HomeChildFragment.showLoadingOnRefresh(state : DialogUiState) {
        // 如果状态既不是无UI也不是初始化UI，则设置加载状态为true
        if (state !is DialogUiState.NoneUi && state !is DialogUiState.InitUi) {
            viewModel.setLoading(true)
        }
        // 交给UI事件处理函数
        handleUiEvent(state)
}

fun HomeChildFragment.backTopAndBottomBarUpdater(binding : HomeChildFragmentBinding, adapter : PasterAdapter, uiState : FeedUiState) {
    // The back-to-top button follows the state's flag on every call.
    binding.ivBackTop.isVisible = (uiState.backTopVisible)
    uiState.banner.let { pc ->
        if (pc.pasterType in PasterAdapter.viewTypes){
            binding.rvBottomBar.isVisible = (true)
            binding.ivCloseBottom.isVisible = (true)
            adapter.submitList(listOf(pc))
        }else{
            binding.rvBottomBar.isVisible = (false)
            binding.ivCloseBottom.isVisible = (false)
        }
    }
}

/**
 * overrideTargetStyle holds the last applied style across calls, with null meaning none yet. A
 * first call or any switch to or from OLD_STYLE jumps straight to the result; a switch between
 * other styles runs a 500 ms fade of the lottie view and a tint change at the same time.
 */
fun HomeChildFragment.titleBarTransition(binding : HomeChildFragmentBinding, target : FeedUiState.TitleStyle, overrideTargetStyle : Ref.ObjectRef<FeedUiState.TitleStyle?>) {
    fun updateTitleAlpha(animator: ValueAnimator) {
        // The cast matches ofFloat; the tint listener below casts to Int to match ofArgb.
        binding.lottie.alpha = animator.animatedValue as Float
    }

    fun updateTitleTint(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        binding.topTitle.imageTintList = ColorStateList.valueOf(animatedValue)
        binding.bottomTitle.imageTintList = ColorStateList.valueOf(animatedValue)
    }

    if (target == overrideTargetStyle.element) return// 状态相同时直接返回
    // 红色背景主题下标题从红色变为白色，否则从白色变为红色
    val bgColor =
        if (target == FeedUiState.TitleStyle.SUPREME_PLUS_RED_BG) {
            // Red target: the tint goes from red to white and the lottie view fades from 0 to 1.
            // Other targets: white to red, and 1 to 0.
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
        binding.flOldTitleBar.isVisible = (target == FeedUiState.TitleStyle.OLD_STYLE)
        binding.flNewTitleBar.isVisible = (target != FeedUiState.TitleStyle.OLD_STYLE)
        binding.topTitle.imageTintList = ColorStateList.valueOf(titleColor)
        binding.bottomTitle.imageTintList = ColorStateList.valueOf(titleColor)
        // The jump leaves alpha at the value the animation would end on: 1 for the red style and 0
        // for the others.
        binding.lottie.alpha = 1f - startAlpha
        overrideTargetStyle.element = target
        return
    }

    // 创建并配置alpha动画
    ValueAnimator.ofFloat(startAlpha, 1f - startAlpha).apply {
        duration = 500L
        addUpdateListener(::updateTitleAlpha)
        start()
    }

    // 创建并配置颜色动画
    ValueAnimator.ofArgb(bgColor, titleColor).apply {
        duration = 500L
        addUpdateListener(::updateTitleTint)
        start()
    }
    // Stored when the animators start, so a repeat call with the same target returns early even
    // while the animation is still running.
    overrideTargetStyle.element = target
}

/**
 * Each read builds a new TitleStyleFlow, which emits every state's title style without removing
 * repeats, unlike collectTitleStyle.
 */
val HomeChildFragment.titleStyleFlowHandler: Flow<FeedUiState.TitleStyle>
    get() = viewModel
        .uiState
        .let { TitleStyleFlow(it) }

private class TitleStyleFlow(
    private val upstream : Flow<FeedUiState>
) : Flow<FeedUiState.TitleStyle> {
    override suspend fun collect(collector : FlowCollector<FeedUiState.TitleStyle>) {
        // Cold flow: each collector subscribes to uiState on its own.
        upstream.collect { uiState ->
            val v = uiState.titleStyle
            collector.emit(v)
        }
    }
}
