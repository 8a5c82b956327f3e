/*
 * Shows one day's paged list of children, chosen by the navArgs day passed to the view model
 * factory, and routes taps on each card to detail, chat, call, card or VIP purchase screens.
 * HistoryAdapter receives childListener and renders rows, with Glide preloading images ahead of
 * the scroll. The adapter's refresh load state drives three separate collectors: one stops the
 * pull-to-refresh spinner, one shows or hides the error box, and one rebinds all rows. Every
 * coroutine runs on the view lifecycle scope, and binding is valid only between onCreateView and
 * onDestroyView. Small helper classes at the end wrap the arguments lookup, load-state collection,
 * adapter rebinding and VIP purchase opening as callable objects.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.ui.widget.ext.showLoading
import dialog.LoadingDialog
import directions.SearchNavActions
import app.child.Child as ChildInfo
import entity.levelFromVipLevel
import helper.ClickHelper
import helper.NavHelper
import kotlinx.coroutines.flow.first
import listener.ChildCardListener
import app.ext.navigateSafely as safeNavigate
import app.error.ErrorReporter
import java.util.UUID
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import com.dordenix.garvelor.ui.widget.ext.RecycleViewExt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import base.BaseFragment
import base.SingleDayHistoryArgs
import databinding.SingleDayHistoryBinding
import helper.ChatNavHelper
import helper.ViewClickExt
import loadstate.LoadingFooter
import loadstate.LoadingHeader
import nav.navigateWithDefaults
import track.Tracker
import vip.VipLabelSource
import vip.VipLabelSource as VipLabelLoader
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.CoroutineScope
import paging.loadStatesOf

@AndroidEntryPoint
class SingleDayHistoryFragment :
    NewSearchListFragment() {

    /**
     * Card callbacks that read state from viewModelOf; each one starts a coroutine on the view
     * lifecycle scope, so it stops when the view is destroyed.
     */
    private val childCardListener = object : ChildCardListener {

        override fun clickItem(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // first() takes only the first emission, suspending until one arrives; a true
                // value opens the child's detail, otherwise the VIP page opens with source
                // "reviewList".
                val canEnter = viewModelOf.isVip().first()
                if (canEnter) {
                    safeNavigate(
                        findNavController(),
                        SearchNavActions.toChildDetail(childInfo.childId, trackParam),
                    )
                } else {
                    openVip("reviewList")
                }
            }
        }

        override fun chatAction(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Each tap gets a fresh uuid while the other tracking fields come from
                    // trackParam, so separate chat attempts are tracked apart.
                    val newTrackParam = trackParam.copy(uuid = UUID.randomUUID().toString()) // 每次点击重新生成
                    // result is what showLoading returns around the first chat status, and
                    // navigateToChat picks its destination from it.
                    val result = LoadingDialog().showLoading(childFragmentManager) {
                        viewModelOf.chatStatus(childInfo, newTrackParam).first()
                    }
                    with(NavHelper) {
                        findNavController().navigateToChat(
                            result,
                            childInfo,
                            newTrackParam,
                        )
                    }
                } catch (error: Exception) {
                    // Any failure in the status lookup or the navigation is reported here and the
                    // tap ends without navigating.
                    ErrorReporter.report(requireContext(), error)
                }
            }
        }

        override fun collectCard(childInfo: ChildInfo) {
            // Unlike the other callbacks this starts once the view is created, not resumed, so the
            // user check can run earlier.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    val user = viewModelOf.currentUser()
                    NavHelper.runWithUserCheck(this@SingleDayHistoryFragment, user) {
                        // The collect call hands back onConfirm; it is passed true only after the
                        // user accepts the confirm dialog.
                        viewModelOf.collectCard(childInfo, "reviewList") { onConfirm ->
                            ClickHelper.showConfirmDialog(requireContext()) { _, _ ->
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    // This coroutine is separate from the outer one, so it needs
                                    // its own try; the outer catch cannot see its errors.
                                    try {
                                        onConfirm(true)
                                    } catch (error: Exception) {
                                        ErrorReporter.report(requireContext(), error)
                                    }
                                }
                            }
                        }
                    }
                } catch (error: Exception) {
                    ErrorReporter.report(requireContext(), error)
                }
            }
        }

        // Fetches the SKU list and opens the purchase page as a renewal, with the child's vipLevel
        // converted by levelFromVipLevel.
        override fun vipLabel(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val skuListV2 = viewModelOf.skuList()
                with(NavHelper) {
                    this@SingleDayHistoryFragment.showVipPurchase(
                        skuListV2,
                        source = "renewTips",
                        isRenewal = true,
                        vipLevel = childInfo.vipLevel.levelFromVipLevel(),
                        showPackages = true,
                        fromLabel = true,
                    )
                }
            }
        }
    }



    /**
     * Supplies the day that selects which list the view model loads.
     */
    private val navArgs by navArgs<SingleDayHistoryArgs>()
    /**
     * Non-null only between onCreateView and onDestroyView; code outside that window must tolerate
     * null.
     */
    private var binding: SingleDayHistoryBinding? = null

    @Inject
    lateinit var viewModelFactory: ChildViewModelFactory

    /**
     * Shared tracking fields for every navigation on this screen; its viewFrom is also sent as the
     * position in onChatNowClick.
     */
    private val trackParam: CallTrackParam = CallTrackParam(
        viewFrom = "reviewList",
        isRobot = true
    )

    /**
     * Built lazily on first access from the injected factory and navArgs.day, so it must not be
     * read before injection or before the arguments exist.
     */
    internal val viewModel: VipSkuSource by viewModels(
        factoryProducer = {
            ChildViewModelFactory.create(viewModelFactory, navArgs.day)
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SingleDayHistoryBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super lets the destroyed view hierarchy be released while
        // the fragment itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null binding nothing on the screen is set up.
        binding?.apply {
            title.tvTitle.text = "每日推荐"
            val requestManager = Glide.with(this@SingleDayHistoryFragment)
            // The same sizeProvider goes to both the adapter and the preloader, so sizes reported
            // through it are the ones used for preloading.
            val sizeProvider = ViewPreloadSizeProvider<ChildInfo>()
            val adapter = HistoryAdapter(requestManager, sizeProvider, childListener)
            // 10 is the preload window: scrolling down with position 20 as the last visible row,
            // Glide starts loading images for roughly positions 21 to 30.
            val preloader = RecyclerViewPreloader(requestManager, adapter, sizeProvider, 10)
            rvRecommendList.addOnScrollListener(preloader)
            // Scroll position is restored only once the adapter has items, so a restore before the
            // first page arrives does not reset the list to the top.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Rows appear as header, then items, then a footer that follows the adapter's load
            // state.
            rvRecommendList.adapter = ConcatAdapter(
                LoadingHeader(),
                adapter.withLoadStateFooter(LoadingFooter(adapter))
            )
            RecycleViewExt.configure(rvRecommendList)
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // collectLatest cancels the previous submitData when a newer PagingData arrives,
                // so only the latest stream feeds the adapter.
                viewModel.pagingData().collectLatest {
                    adapter.submitData(it)
                }
            }
            refresh.setOnRefreshListener {
                // Reloads from the start; the spinner is closed by the load-state collector below,
                // not here.
                adapter.refresh()
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Each collector maps to the refresh state and drops repeats, so an unchanged
                // state does not act twice.
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState !is LoadState.Loading) {
                            // Both NotLoading and Error end the spinner, so a failed refresh stops
                            // it as well as a successful one.
                            refresh.finishRefresh()
                        }
                    }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        val error = (loadState as? LoadState.Error)?.error ?: run {
                            errorBox.setVisible(false)
                            return@collectLatest
                        }
                        errorBox.run {
                            setVisible(true)
                            setError(error)
                            setRetryListener {
                                // Retries the failed load instead of starting a full refresh.
                                adapter.retry()
                            }
                        }
                    }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState is LoadState.NotLoading) {
                            // Rebinds every row after each completed refresh.
                            adapter.notifyDataSetChanged()
                        }
                    }
            }
            // Any change to the shared label data rebinds all rows so labels redraw, observed only
            // while the view is alive.
            VipLabelSource.labels.observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }

            with(ViewClickExt) {
                // Debounced so quick repeated taps do not navigate up more than once.
                title.ivBack.setOnDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Property initializers run at construction in declaration order, so this listener already
     * exists when onViewCreated hands it to the adapter.
     */
    private val childListener = object : HistoryAdapter.Listener {
        override fun onPhotoClick(child: ChildInfo) {
            // 查看图片
            Tracker.track(
                "photoClick",
                "isLocked" to false,
                "viewFromString" to "reviewList"
            )
            // Records the photo tap as unlocked before opening the chat detail for this child.
            findNavController().navigateWithDefaults(
                SearchNavActions.toChatDetail(
                    child.childId,
                    0,
                    trackParam
                )
            )
        }


        // Video taps never play directly here; they always go to the VIP page with source
        // "reviewList".
        override fun onVideoClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                openVip("reviewList")
            }
        }

        override fun onCardClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.toChildCard(child.childId, beauty = false, "card")
            )
        }

        // Masque taps take exactly the video path.
        override fun onMasqueClick(child: ChildInfo) {
            onVideoClick(child)
        }

        override fun onDetailClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.toChildDetail(child.childId, "card")
            )
        }

        override fun onMoreClick(child: ChildInfo) {
            findNavController().navigate(
                SearchNavActions.toCardMore(
                    child.childId,
                    from = CardMoreActionDialogFragment.REPORT,
                    trackParam = trackParam
                ),
            )
        }

        override fun onChatNowClick(child: ChildInfo) {
            Tracker.track(
                "chatNowClick",
                "position" to trackParam.viewFrom,
                "chatPosition" to "card",
                "operatePage" to trackParam.chatOperatePage(),
            )
            // A child with contact in either direction goes straight to the chat room by parentId;
            // otherwise the chat status decides.
            if (child.contacted || child.passiveContacted) {
                findNavController().safeNavigate(SearchNavActions.toChatRoom(child.parentId, trackParam))
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // first { true } takes the first emitted status, the same as first().
                    val status = viewModel.getChatStatus(child, trackParam).first { true }
                    // With hasChatFree the recommend chat opens; otherwise handReceptionNotVip
                    // gets the child's profile, with a null avatar passed as an empty string.
                    if (status.hasChatFree) {
                        findNavController().safeNavigate(
                            SearchNavActions.toRecommendChat(child.childId, trackParam, child.nickname)
                        )
                    } else {
                        VipUtil.handReceptionNotVip(
                            findNavController(),
                            child.nickname,
                            child.avatar.orEmpty(),
                            "reviewList",
                            child.diploma,
                            child.marriage,
                            trackParam
                        )
                    }
                }
            }
        }

        override fun call(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Each call gets a new chatId, while chatAction above renews the uuid instead.
                    val newCallTrackParam = trackParam.copy(
                        chatId = UUID.randomUUID().toString()
                    )
                    val status = LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.getChatStatus(child, newCallTrackParam).first()
                    }
                    // navigateChatResult chooses the destination from the status.
                    with(ChatNavHelper) {
                        findNavController().navigateChatResult(
                            status,
                            child,
                            newCallTrackParam
                        )
                    }
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }

        override fun onVipLabelClick(child: ChildInfo) {
            // toggle vip label
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // The label toggle runs behind a loading dialog; if it throws, release and the
                    // success toast are skipped.
                    LoadingDialog().showLoading(childFragmentManager) {
                        VipLabelLoader.toggleVipLabel(child.parentId)
                    }
                    // Runs only after the toggle has finished.
                    VipLabelLoader.release()
                    toastMessage("设置成功")
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }

        override fun onCollectClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.userCollect(child)
                    }
                    // Waits for one paging data emission before showing the success toast.
                    viewModel.pagingData().first { true }
                    toastMessage("收藏成功")
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }
    }

    /**
     * Shows a loading dialog while the VIP page is opened for the given source and reports any
     * failure; it launches its own coroutine, so callers may already be inside one.
     */
    fun openVip(
        from: String,
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                LoadingDialog().showLoading(childFragmentManager) {
                    VipOpener.open(this@SingleDayHistoryFragment, from)
                }
            } catch (e: Exception) {
                ErrorReporter.reportError(requireContext(), e)
            }
        }
    }

    companion object
}

internal class ArgumentsBundleProvider(private val fragment: Fragment) : Function0<Bundle> {
    /**
     * Returns the fragment's arguments, or throws IllegalStateException naming the fragment when
     * none are set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

// 收集列表的加载状态，收到的状态本身不做处理
internal class LoadStateCollector(private val adapter: SingleDayHistoryAdapter) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until collection of loadStatesOf finishes or the caller cancels it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        loadStatesOf(adapter.loadStateFlow).collectLatest { }
    }
}

/**
 * Rebinds all rows whatever the flag holds, null included.
 */
internal class AdapterChangeNotifier(private val adapter: SingleDayHistoryAdapter) : (Boolean?) -> Unit {
    override fun invoke(changed: Boolean?) {
        adapter.notifyDataSetChanged()
    }
}

/**
 * Wraps function as an Observer that is called with each value.
 */
internal fun lambdaObserver(function: (Any?) -> Unit): Observer<Any?> = Observer(function)

// 拉取商品列表后打开会员购买页
internal class OpenVipAction(
    private val fragment: SingleDayHistoryFragment,
    private val source: String
) : suspend () -> Unit {
    // Fetches the SKU list through the fragment's viewModel, so the fragment must be attached,
    // then opens the purchase page with the given source and a fixed "reviewList".
    override suspend fun invoke() {
        val skuList: SkuListV2 = fragment.viewModel.getSkuList()
        NavHelper.showVipPurchase(
            fragment, skuList, false, source, true, 0, false, false, true, false,
            "reviewList", false, false, false, false
        )
    }
}
