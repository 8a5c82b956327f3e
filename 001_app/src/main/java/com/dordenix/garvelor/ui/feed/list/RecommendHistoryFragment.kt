/*
 * Shows a paged list of previously recommended children, with pull-to-refresh, an empty view and a
 * footer. The view model is built from the isDaily navigation argument and supplies the paging
 * data, the day filter and the VIP state. The fragment submits the paging data to a HistoryAdapter
 * that sits between a top spacer and a load-state footer. Load states control when refresh ends,
 * which errors get reported and whether the empty view shows. VIP state decides whether a tap on a
 * card, the calendar or the day switch navigates or opens the VIP dialog. In daily mode, scrolling
 * binds the first visible item to a sticky day title.
 */
package com.dordenix.garvelor.ui.feed.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.HistoryAdapter
import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment.UiItem as HistoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import com.dordenix.garvelor.ui.widget.ext.RecycleViewExt
import com.dordenix.garvelor.ui.widget.ext.showAndAwait
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentRecommendHistoryBinding
import app.dialog.ChoiceDialogFragment as OpenVipDialog
import app.dialog.ChoiceDialogFragment as SearchTypeDialog
import event.AppEvents
import app.res.NavActions as MainNavDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.child.Child as ChildInfo
import navigation.navigateOnce
import app.ext.navigateSafely as navigateSafe
import app.widget.recycler.RetryLoadStateAdapter as LoadStateFooterAdapter
import app.widget.recycler.PlaceholderAdapter as TopSpaceAdapter
import app.error.ErrorReporter
import analytics.EventTracker
import click.ClickHelper
import app.ui.RevealQueue as ExposureTracker
import app.ui.ContactNavigator
import javax.inject.Inject

/**
 * 历史推荐页-历史推荐库
 */

@AndroidEntryPoint
class RecommendHistoryFragment : NewSearchListFragment() {

    @Inject
    lateinit var viewModelFactory: RecommendHistoryViewModel.Factory

    /**
     * Created lazily through the injected factory on first access, so isDaily is read from the
     * navigation arguments at that point rather than at construction.
     */
    internal val viewModel: RecommendHistoryViewModel by viewModels {
        RecommendHistoryViewModel.Factory.provideFactory(
            viewModelFactory,
            navArgs.isDaily
        )
    }

    /**
     * Passed unchanged to every navigation and call action on this screen; openVip passes a copy
     * built from its action string instead.
     */
    private val callTrackParam: CallTrackParam = CallTrackParam(
        viewFrom = "reviewList",
        isFromHistory = true,
    )

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that run outside that window
     * must not dereference it.
     */
    private var binding: FragmentRecommendHistoryBinding? = null
    /**
     * Holds views from the current binding, so it is cleared together with binding in
     * onDestroyView.
     */
    internal var titleAdapter: DayTitleAdapter? = null

    private val cardListener = object : HistoryAdapter.Listener {
        override fun onPhotoClick(child: ChildInfo) {
            EventTracker.track("photoClick", "isLocked" to false, "viewFromString" to "reviewList")
            findNavController().navigateOnce(MainNavDirections.photoDetail(child.childId, 0, callTrackParam))
        }

        override fun onAvatarClick(child: ChildInfo) {
            onCardClick(child)
        }


        // Does nothing while vipState is still null; a true first component opens the child
        // detail, and false opens the VIP dialog instead.
        override fun onCardClick(child: ChildInfo) {
            viewModel.vipState.value?.let {
                if (it.first) {
                    findNavController().navigateSafe(MainNavDirections.actionToChildDetail(child.childId, callTrackParam))
                } else {
                    openVip("reviewList")
                }
            }
        }

        override fun onCallClick(child: ChildInfo) {
            // launchWhenResumed suspends the call until the fragment is resumed again, so a tap
            // during a transition is not lost.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed { ChildCall(this@RecommendHistoryFragment, child).call() }
        }

        override fun onCollectClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed { CollectCardCall(this@RecommendHistoryFragment, child).call() }

        }

        override fun onVipLabelClick(child: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed { openVip("renewTips") }
        }

        override fun onCardEntryClick(child: ChildInfo) {
            findNavController().navigateSafe(MainNavDirections.promise(child.childId, "card"))
        }

        // The dialog's content lambda always returns the tapped date text, and the back action is
        // empty.
        override fun onDateTitleClick(dateText: String) {
            SearchTypeDialog().showDialog(this@RecommendHistoryFragment.childFragmentManager, { dateText }, onBackAction = {
            })
        }

        override fun onDetailClick(child: ChildInfo) {
            findNavController().navigateSafe(MainNavDirections.realNamePromiseIntroduce(child.childId, false, "card"))
        }

        override fun onChatClick(child: ChildInfo) {
            try {
                EventTracker.track(
                    "chatNowClick",
                    "position" to callTrackParam.viewFrom,
                    "chatPosition" to "card",
                    "operatePage" to callTrackParam.chatOperatePage()
                )
                // A child already contacted in either direction goes straight to the chat screen
                // keyed by parentId; otherwise ChatAction starts the first contact.
                if (child.contacted || child.passiveContacted) {
                    findNavController().navigateSafe(MainNavDirections.im(child.parentId, callTrackParam))
                } else {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed { ChatAction(this@RecommendHistoryFragment, child).action() }
                }
            } catch (e: Exception) {
                ErrorReporter.report(requireContext(), e)
            }
        }

        override fun onItemExposed(cardUI: HistoryItem, index: Int) {
            // Only card rows are queued for exposure; every other row type is ignored.
            if (cardUI is HistoryItem.CardUi) reveal.queueReveal(index, cardUI.childInfo.child, 3, false)

        }

        override fun onMoreClick(child: ChildInfo) {
            findNavController().navigate(
                MainNavDirections.actionToCardMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.historySource(),
                    callTrackParam
                )
            )
        }

    }

    @Inject
    lateinit var reveal: ExposureTracker

    private val navArgs: RecommendHistoryFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecommendHistoryBinding.inflate(inflater)
        // The title adapter writes into dayHistoryTitle, which stays invisible but keeps its
        // layout space until the scroll listener first binds an item.
        titleAdapter = DayTitleAdapter(binding!!.flDayTitle, cardListener, binding!!.dayHistoryTitle)
        binding!!.dayHistoryTitle.root.isInvisible = true
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        titleAdapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Flushes queued exposures every time the fragment pauses, so items revealed before
        // leaving the screen are not held back.
        reveal.flush()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early if the view was never created through onCreateView.
        val vb = binding ?: return
        /* 1 标准适配器初始化 */
        val requestManager = Glide.with(this)
        val sizeProvider = ViewPreloadSizeProvider<String>()
        val adapter = HistoryAdapter(
            requestManager,
            sizeProvider,
            cardListener
        )
        // Glide preloads images for the next 10 items in the scroll direction, using sizes
        // measured by sizeProvider.
        val listener = RecyclerViewPreloader(requestManager, adapter, sizeProvider, 10)
        vb.recyclerView.addOnScrollListener(listener)
        // Scroll position is restored only once the adapter has items, so a restore attempted
        // before the first page arrives is not lost.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The combined order is spacer, then paged items, then footer, so combined position 1 is
        // paged index 0; the scroll listener below relies on this offset.
        vb.recyclerView.adapter = ConcatAdapter(TopSpaceAdapter(), adapter.withLoadStateFooter(LoadStateFooterAdapter(adapter)))
        RecycleViewExt.configure(vb.recyclerView)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest generation is shown.
            viewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }
        }

        /* 4 滚动到顶部 */
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // drop(1) skips the value present at subscription, so only a real filter change
            // scrolls to the top; for example, an initial false is dropped and toggling to true
            // scrolls to position 0.
            viewModel.dayFilter.distinctUntilChangedBy { it }.drop(1).collectLatest {
                vb.recyclerView.scrollToPosition(0)
            }
        }

        vb.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // Tapping the empty image starts the refresh layout's refresh instead of calling
        // adapter.refresh directly.
        ClickHelper.setDebouncedClickListener(vb.ivEmpty) { vb.refreshLayout.autoRefresh() }
        /* 2 加载状态管理 */
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // Ends the refresh indicator on both NotLoading and Error, so a failed reload does
                // not leave the spinner running.
                if (it.refresh !is LoadState.Loading) vb.refreshLayout.finishRefresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // Only refresh errors are reported here; append errors are left to the footer
                // adapter, which can retry.
                val error = it.refresh as? LoadState.Error ?: return@collectLatest
                ErrorReporter.report(this@RecommendHistoryFragment.requireContext(), error.error)
            }
        }

        /* 3 空视图控制 */
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // Shown only after a successful refresh with no items; a refresh error or an
                // ongoing load keeps it hidden.
                vb.ivEmpty.isVisible = it.refresh is LoadState.NotLoading && adapter.itemCount == 0
            }
        }
        // Reloads the whole list whenever a child changes anywhere in the app.
        AppEvents.childChanged().observe(viewLifecycleOwner) { adapter.refresh() }


        //Vip限制检测（卡片锁定）
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED, and filterNotNull skips the
            // unknown state, so the banner shows only for a known non-VIP state.
            viewModel.vipState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .filterNotNull().collectLatest { vb.vipBanner.root.isVisible = !it.first }
        }
        // vipEntrance
        vb.vipBanner.root.setOnClickListener { openVip("reviewBanner") }
        ClickHelper.setDebouncedClickListener(vb.ivCalenderFilter) {
            viewModel.vipState.value?.let {
                // The calendar opens only for VIP users; a still-null state ignores the tap.
                if (it.first) findNavController().navigateOnce(
                    RecommendHistoryFragmentDirections.actionToCalendar("reviewList"))
                else openVip("calender")
            }
        }
        // The calendar filter, the day title and the tip text all depend on whether this is the
        // daily list.
        vb.ivCalenderFilter.isVisible = navArgs.isDaily
        vb.vipBanner.tvTip.text = if (navArgs.isDaily) "当前仅可见上次每日推荐的人"
        else "当前仅可见15位条件合适的人"
        vb.flDayTitle.isVisible = navArgs.isDaily
        if (navArgs.isDaily) {
            // In daily mode the list drops its top padding while the day title container is shown.
            vb.recyclerView.updatePadding(top = 0)
            ClickHelper.setDebouncedClickListener(vb.llSwitch) {
                viewModel.vipState.value?.let {
                    if (it.first) {
                        // Changing dayFilter also triggers the scroll-to-top collector and updates
                        // the switch's selected state below.
                        viewModel.toggleDayFilter()
                    } else {
                        openVip("switch")
                    }
                }
            }
            // Keeps the switch's selected state equal to dayFilter, collecting only while the
            // fragment is resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.dayFilter.collectLatest {
                    vb.llSwitch.isSelected = it
                }
            }
            // Refreshed after each page update; until the first update arrives, the scroll
            // listener returns without binding a title.
            var snapshot: ItemSnapshotList<HistoryItem>? = null
            adapter.addOnPagesUpdatedListener {
                snapshot = adapter.snapshot()
            }
            vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val items = snapshot ?: return
                    val layoutManager = vb.recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // This position counts the spacer, so it cannot index the snapshot directly.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    val holder = layoutManager.findViewByPosition(position)
                        ?.let { recyclerView.getChildViewHolder(it) } ?: return
                    // Map the combined position to the paged adapter's own index, so the top
                    // spacer is not counted.
                    val first = if (holder.bindingAdapter === adapter) holder.bindingAdapterPosition else 0
                    // Rejects NO_POSITION (-1) and indexes past the current item count, which can
                    // happen while pages are being replaced.
                    if (first < 0 || first >= adapter.itemCount) {
                        return
                    }
                    // The snapshot can lag behind the adapter or hold a placeholder, so a missing
                    // or null item leaves the title unchanged.
                    val item = items.getOrNull(first) ?: return
                    // titleAdapter is null after onDestroyView, so a late scroll callback does
                    // nothing.
                    titleAdapter?.bind(item)
                }
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Calls refreshVipState on every resume, so a purchase made elsewhere unlocks cards
            // when the user returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.refreshVipState()
            }
        }


    }

    /**
     * Waits until the fragment is resumed, then shows the VIP dialog; its callback loads a SKU and
     * opens the purchase screen with a tracking copy tagged by action, and any failure is
     * reported.
     */
    private fun openVip(action: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                OpenVipDialog().showAndAwait(this@RecommendHistoryFragment.childFragmentManager) {
                    with(ContactNavigator) { navigateToSkus(viewModel.loadSku(), callTrackParam.copy(action)) }
                }
            } catch (e: Exception) {
                ErrorReporter.report(requireContext(), e)
            }
        }
    }

    /**
     * Internal accessor that lets code in the same module reach this screen's view model.
     */
    internal fun viewModelOf(): RecommendHistoryViewModel = viewModel

    /**
     * Internal accessor for the tracking parameters used by this screen's actions.
     */
    internal fun trackParamOf(): CallTrackParam = callTrackParam

    companion object
}
