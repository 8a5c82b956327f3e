package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.ui.widget.ext.showLoading
import app.dialog.ActionDialogFragment as LoadingDialog
import app.res.NavActions as SearchNavActions
import app.child.Child as ChildInfo
import app.ui.ContactNavigator
import app.ui.ViewHelper as ClickHelper
import helper.NavHelper
import kotlinx.coroutines.flow.first
import listener.ChildCardListener
import app.ext.navigateSafely as safeNavigate
import report.ErrorReporter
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
import app.ui.ContactNavigator as ChatNavHelper
import click.ClickHelper as ViewClickExt
import app.widget.recycler.RetryLoadStateAdapter as LoadingFooter
import app.widget.recycler.PlaceholderAdapter as LoadingHeader
import navigation.navigateOnce as navigateWithDefaults
import analytics.EventTracker as Tracker
import androidx.lifecycle.asLiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.CoroutineScope
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter as SingleDayHistoryAdapter
import com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel as VipSkuSource
import com.dordenix.garvelor.ui.feed.list.RecommendHistoryViewModel.Factory as ChildViewModelFactory

@AndroidEntryPoint
class SingleDayHistoryFragment :
    NewSearchListFragment() {

    private val childCardListener = object : ChildCardListener {

        override fun clickItem(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // first() reads only the current VIP state; later changes do not re-run this
                // click.
                val canEnter = viewModel.isVip().first()
                if (canEnter) {
                    findNavController().safeNavigate(
                        SearchNavActions.actionToChildDetail(childInfo.childId, trackParam),
                    )
                } else {
                    // Users without VIP get the purchase screen instead of the detail page.
                    openVip("reviewList")
                }
            }
        }

        override fun chatAction(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // The same fresh id goes to both chatStatus and navigateToChat, so the status
                    // check and the chat opened from it carry one id; copy keeps the other track
                    // fields.
                    val newTrackParam = trackParam.copy(guideSession = UUID.randomUUID().toString()) // 每次点击重新生成
                    val result = LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.callStatus(childInfo, newTrackParam).first()
                    }
                    with(ContactNavigator) {
                        findNavController().navigateToCard(
                            result,
                            childInfo,
                            newTrackParam,
                        )
                    }
                } catch (error: Exception) {
                    // If chatStatus or navigation throws, no chat opens and the error is only
                    // reported.
                    ErrorReporter.report(requireContext(), error)
                }
            }
        }

        override fun collectCard(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    val user = viewModel.loadUser()
                    NavHelper.runWithUserCheck(this@SingleDayHistoryFragment, user) {
                        viewModel.showGoodInfoDialog(childInfo, "reviewList") { onConfirm ->
                            ClickHelper.showDeleteContactDialog(requireContext()) { _, _ ->
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    // The dialog callback runs outside the outer coroutine, so its
                                    // outer try cannot catch this; failures of onConfirm are
                                    // reported here instead.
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

        override fun vipLabel(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val skuListV2 = viewModel.loadSku()
                with(ContactNavigator) {
                    this@SingleDayHistoryFragment.navigateToSkus(
                        skuListV2,
                        trackParam.copy(viewFrom = "renewTips", isFromVipLabel = true),
                    )
                }
            }
        }
    }



    /**
     * Read lazily inside the factory below, so the ViewModel is created for this screen's day.
     */
    private val navArgs by navArgs<SingleDayHistoryArgs>()
    private var binding: SingleDayHistoryBinding? = null

    @Inject
    lateinit var viewModelFactory: ChildViewModelFactory

    /**
     * Shared by all tracking and navigation on this screen; call() derives a copy instead of
     * changing it.
     */
    internal val trackParam: CallTrackParam = CallTrackParam(
        viewFrom = "reviewList",
        isFromHistory = true
    )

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
        // The fragment outlives its view; clearing the binding stops it holding destroyed views,
        // and every use goes through binding?.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            title.tvTitle.text = "每日推荐"
            val requestManager = Glide.with(this@SingleDayHistoryFragment)
            val sizeProvider = ViewPreloadSizeProvider<String>()
            val adapter = HistoryAdapter(requestManager, sizeProvider, childListener)
            // Starts image loads for the next 10 items ahead of the scroll position.
            val preloader = RecyclerViewPreloader(requestManager, adapter, sizeProvider, 10)
            rvRecommendList.addOnScrollListener(preloader)
            // Scroll position is restored only once paging data has arrived, not onto an empty
            // list.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            rvRecommendList.adapter = ConcatAdapter(
                LoadingHeader(),
                adapter.withLoadStateFooter(LoadingFooter(adapter))
            )
            RecycleViewExt.configure(rvRecommendList)
            // collectLatest cancels the previous submitData when a new PagingData arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.pagingData.collectLatest {
                    adapter.submitData(it)
                }
            }
            refresh.setOnRefreshListener {
                adapter.refresh()
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Only changes in the refresh state matter; the pull-to-refresh spinner stops on
                // success and on error alike.
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState !is LoadState.Loading) {
                            refresh.finishRefresh()
                        }
                    }
            }
            // A failed refresh shows the error box, and its retry repeats only the failed load.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        val error = (loadState as? LoadState.Error)?.error ?: return@collectLatest
                        errorBox.run {
                            setVisible(true)
                            setError(error)
                            setRetryListener {
                                adapter.retry()
                            }
                        }
                    }
            }
            // Rebinds every row once a refresh settles.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                adapter.loadStateFlow.map { it.refresh }.distinctUntilChanged()
                    .collectLatest { loadState ->
                        if (loadState is LoadState.NotLoading) {
                            adapter.notifyDataSetChanged()
                        }
                    }
            }
            // Rebinds every row whenever the VIP labels change, so visible cards show the new
            // labels.
            viewModel.isVip().asLiveData().observe(viewLifecycleOwner) {
                adapter.notifyDataSetChanged()
            }

            with(ViewClickExt) {
                setDebouncedClickListener(title.ivBack) {
                    findNavController().navigateUp()
                }
            }
        }
    }

    private val childListener = object : HistoryAdapter.Listener {
        override fun onPhotoClick(child: ChildInfo) {
            // 查看图片
            Tracker.track(
                "photoClick",
                "isLocked" to false,
                "viewFromString" to "reviewList"
            )
            // Photo taps open chat detail at index 0 with the review-list tracking.
            findNavController().navigateWithDefaults(
                SearchNavActions.photoDetail(
                    child.childId,
                    0,
                    trackParam
                )
            )
        }


        fun onVideoClick(child: ChildInfo) {
            // launchWhenResumed holds the work until the fragment is resumed, so navigation does
            // not run while it is in the background.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                openVip("reviewList")
            }
        }

        override fun onCardClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.realNamePromiseIntroduce(child.childId, false, "card")
            )
        }

        override fun onLockedCardClick(child: ChildInfo) {
            // The masque goes the same way as a video tap and opens VIP.
            onVideoClick(child)
        }

        override fun onDetailClick(child: ChildInfo) {
            findNavController().safeNavigate(
                SearchNavActions.promise(child.childId, "card")
            )
        }

        override fun onAvatarClick(child: ChildInfo) = onCardClick(child)

        override fun onCardEntryClick(child: ChildInfo) = onDetailClick(child)

        override fun onDateTitleClick(dateText: String) {}

        override fun onItemExposed(cardUI: HistoryV2Fragment.UiItem, index: Int) {}

        override fun onMoreClick(child: ChildInfo) {
            findNavController().navigate(
                SearchNavActions.moreAction(
                    child.childId,
                    CardMoreActionDialogFragment.REPORT,
                    callTrackParam = trackParam
                ),
            )
        }

        override fun onChatClick(child: ChildInfo) {
            Tracker.track(
                "chatNowClick",
                "position" to trackParam.viewFrom,
                "chatPosition" to "card",
                "operatePage" to trackParam.chatOperatePage(),
            )
            // Once contact exists in either direction, the chat room opens directly with no status
            // lookup.
            if (child.contacted || child.passiveContacted) {
                findNavController().safeNavigate(SearchNavActions.im(child.parentId, trackParam))
            } else {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    // Takes the first status emitted; later emissions are ignored.
                    val status = viewModel.callStatus(child, trackParam).first { true }
                    with(ContactNavigator) { findNavController().navigateToCard(status, child, trackParam) }
                }
            }
        }

        override fun onCallClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // Each call attempt gets its own random chatId, while the shared trackParam
                    // stays as it is.
                    val newCallTrackParam = trackParam.copy(
                        guideSession = UUID.randomUUID().toString()
                    )
                    // The status is fetched while the loading dialog is shown.
                    val status = LoadingDialog().showLoading(childFragmentManager) {
                        viewModel.callStatus(child, newCallTrackParam).first()
                    }
                    with(ChatNavHelper) {
                        findNavController().navigateToCard(
                            status,
                            child,
                            newCallTrackParam
                        )
                    }
                } catch (e: Exception) {
                    // Any failure in the lookup or navigation is reported instead of crashing the
                    // screen.
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }

        override fun onVipLabelClick(child: ChildInfo) {
            // toggle vip label
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // The label's renewal goes the card listener's way: the goods, as renewTips.
                    childCardListener.vipLabel(child)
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
                    // Waits for the next paging data emission before confirming the collect.
                    viewModel.pagingData.first { true }
                    ToastUtils.showShort("收藏成功")
                } catch (e: Exception) {
                    ErrorReporter.reportError(requireContext(), e)
                }
            }
        }
    }

    fun openVip(
        from: String,
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                LoadingDialog().showLoading(childFragmentManager) {
                    OpenVipAction(this@SingleDayHistoryFragment, from)()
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
     * Read on every call, not cached; throws when the fragment has no arguments, so call only
     * after they are set.
     */
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

// 收集列表的加载状态，收到的状态本身不做处理
internal class LoadStateCollector(private val adapter: SingleDayHistoryAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection runs until the calling coroutine is cancelled; collectLatest drops any state
        // still being handled.
        adapter.loadStateFlow.collectLatest { }
    }
}

internal class AdapterChangeNotifier(private val adapter: SingleDayHistoryAdapter) : (Boolean?) -> Unit {
    override fun invoke(changed: Boolean?) {
        // The value is ignored, null included; any emission rebinds the whole list.
        adapter.notifyDataSetChanged()
    }
}

internal fun lambdaObserver(function: (Any?) -> Unit): Observer<Any?> = Observer(function)

// 拉取商品列表后打开会员购买页
internal class OpenVipAction(
    private val fragment: SingleDayHistoryFragment,
    private val source: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // If fetching the list throws, the purchase page is not opened.
        val skuList: SkuListV2 = fragment.viewModel.loadSku()
        ContactNavigator.navigateToSkus(fragment, skuList, fragment.trackParam.copy(viewFrom = source))
    }
}
