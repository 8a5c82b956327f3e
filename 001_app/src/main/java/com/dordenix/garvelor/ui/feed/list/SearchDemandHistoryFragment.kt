/*
 * Fragment that shows a paged list of history recommendations and handles the actions on each list
 * card. The view model's pagingData goes into a DemandAdapter, which sits between a header and a
 * load-state footer inside a ConcatAdapter. The adapter's load states drive both the
 * pull-to-refresh indicator and the empty page. Card actions reach the fragment through
 * adapterListener, which either navigates or starts coroutine helpers. Sort requests arrive over
 * EventBus only while the fragment is resumed, and the chosen sort comes back through a fragment
 * result on the parent fragment.
 */
package com.dordenix.garvelor.ui.feed.list

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import bg.LoadingDialog
import com.dordenix.garvelor.data.track.CallTrackParam
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ee.CallTrackRepository
import gg.ErrorHandler
import hg.CallNavigator
import java.util.UUID
import kotlinx.coroutines.launch
import ag.CallTrackHelper
import ag.ConfirmDialogHelper
import cg.LoadingHelper
import u3.ActivityHelper
import ie.HistoryItem
import te.CallInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.R
import demand.DemandAdapter
import demand.ListItem
import recycler.ListStyler
import com.dordenix.garvelor.ui.feed.search.DemandDirections
import adapters.FooterAdapter
import adapters.HeaderAdapter
import event.Events
import app.ext.navigateSafely as navigateSafe
import ext.throttleClick
import model.ChildItem
import feed.BaseFragment
import feed.HistoryArgs
import feed.ResultDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import sort.SelectSortEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import track.Tracker
import status.ChildStatus
import databinding.DemandHistoryBinding

/**
 *  按要求找历史推荐
 */
class SearchDemandHistoryFragment : AbstractHistoryFragment() {
    /**
     * Launches on the fragment's lifecycleScope, not the view's, so the call flow ends only when
     * the fragment itself is destroyed.
     */
    private fun callWithGuide(item: HistoryItem, callNow: Boolean = false, traceId: String) {
        lifecycleScope.launch {
            callWithGuideCoroutine(item, callNow, traceId)
        }
    }

    /**
     * Marks the track param withGuide, resolves the call info, then starts the call. An exception
     * from either step goes to ErrorHandler instead of escaping the launch.
     */
    private val callWithGuideCoroutine: suspend (HistoryItem, Boolean, String) -> Unit = { item, callNow, traceId ->
        try {
            val param = CallTrackParam(
                fromScene = FROM_SCENE,
                traceId = traceId,
                withGuide = true
            )
            // Resolves the call info behind a loading dialog before starting the call.
            val callInfo =
                LoadingHelper.withLoading(LoadingDialog(), childFragmentManager) {
                    callWithGuideStatus(item, callNow, param)
                }
            with(CallTrackHelper) {
                ActivityHelper.get(this@SearchDemandHistoryFragment).startCall(callInfo, item, param)
            }
        } catch (ex: Exception) {
            ErrorHandler.handle(requireContext(), ex)
        }
    }

    /**
     * Suspends until CallTrackHelper.fetchCallInfo returns, passing this fragment along with the
     * item, callNow and the prepared param.
     */
    private val callWithGuideStatus:
            suspend (HistoryItem, Boolean, CallTrackParam) -> CallInfo = { item, callNow, param ->
        CallTrackHelper.fetchCallInfo(this, item, callNow, param)
    }

    /**
     * Creates a new random UUID on every invocation, so two taps get two distinct trace ids.
     * callNow keeps its default of false.
     */
    private val callAddHistoryCoroutine: (item: HistoryItem) -> Unit = { item ->
        lifecycleScope.launch {
            callWithGuide(item, traceId = UUID.randomUUID().toString())
        }
    }

    /**
     * Builds the detail action with ignoreCache set and the shared FROM_SCENE, then hands it to
     * CallNavigator together with the activity helper.
     */
    private val clickItemCoroutine: (HistoryItem) -> Unit = { item ->
        lifecycleScope.launch {
            CallNavigator.start(
                ActivityHelper.get(this@SearchDemandHistoryFragment),
                CallTrackRepository.actionToChildDetail(
                    cardId = item.childId,
                    CallTrackParam(
                        fromScene = FROM_SCENE,
                        ignoreCache = true,
                    )
                )
            )
        }
    }

    /**
     * Fetches the card first and runs the collect dialog only inside runWithCard. A failure from
     * fetchCard or from the block goes to ErrorHandler.
     */
    private val collectCardCoroutine: (HistoryItem) -> Unit = { item ->
        val self = this
        lifecycleScope.launch {
            try {
                val card = self.viewModel.fetchCard()
                CallTrackHelper.runWithCard(self, card) {
                    collectCardDialogCoroutine(item)
                }
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
    }

    /**
     * confirmCollect receives a callback that shows the confirm dialog and passes on the onConfirm
     * continuation it is given.
     */
    private val collectCardDialogCoroutine: suspend (HistoryItem) -> Unit = { item ->
        val self = this
        self.viewModel.confirmCollect(item, FROM_SCENE) { onConfirm ->
            showConfirmDialog(onConfirm)
        }
    }

    private val showConfirmDialog: (suspend (Boolean) -> Unit) -> Unit = { onConfirm ->
        ConfirmDialogHelper.show(requireContext(), onConfirm = onConfirmClick(onConfirm))
    }

    /**
     * Takes a suspend callback and returns the dialog's click listener. A click launches
     * onConfirm(true) in a coroutine and then calls trackDialog right away, so the tracking call
     * does not wait for the confirm work.
     */
    private val onConfirmClick: (suspend (Boolean) -> Unit) -> (DialogInterface, Int) -> Unit = { onConfirm -> { di, i ->
        lifecycleScope.launch {
            try {
                onConfirm(true)
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
    }

    /**
     * Fetches the detail and opens the VIP flow behind a loading dialog. Any exception is sent to
     * ErrorHandler.
     */
    private val openVipCoroutine: (String) -> Unit = { fromScene ->
        val self = this
        lifecycleScope.launch {
            try {
                LoadingHelper.withLoading(LoadingDialog(), self.childFragmentManager) {
                    self.openVipInnerCoroutine(fromScene)
                }
            } catch (ex: Exception) {
                ErrorHandler.handle(requireContext(), ex)
            }
        }
    }

    private val openVipInnerCoroutine: suspend (String) -> Unit = { fromScene ->
        val self = this
        val card = self.viewModel.fetchDetail()
        with(CallTrackHelper) {
            // Passes useCache = false, isVipIntro = true and isUserInitiate = false for this entry
            // point.
            self.openVip(
                detail = card, useCache = false,
                fromScene = fromScene, isVipIntro = true,
                isUserInitiate = false, waitCheckTaskId = true
            )
        }
    }

    companion object {
        /**
         * Scene tag used in the CallTrackParam objects built here. Other calls in this file pass
         * the same literal directly.
         */
        const val FROM_SCENE = "searchReview"
    }

    private val viewModel: SearchDemandHistoryViewModel by viewModels()
    private val navArgs: HistoryArgs by navArgs()
    /**
     * Holds a value only between onCreateView and onDestroyView. Code that can run after the view
     * is gone must null-check it, as showPageStatus does.
     */
    private var binding: DemandHistoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracks page entry on each fragment creation, using the from argument from navigation.
        Tracker.trackEvent("searchReview", "from" to navArgs.from)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DemandHistoryBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The subscription exists only between onResume and onPause, so sort events posted while
        // paused do not reach this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(selectSortEvent: SelectSortEvent) {
        // Clears any stored sort result before registering the listener, so an earlier result is
        // not delivered again. The sort screen gets the current sort's index in sortOptions; with
        // options [A, B, C] and current B, it receives 1.
        lifecycleScope.launchWhenCreated {
            parentFragment?.clearFragmentResult("SORT_RESULT_KEY")
            parentFragment?.setFragmentResultListener("SORT_RESULT_KEY") { _, bundle ->
                viewModel.onSortResult(bundle)
            }
            findNavController().navigateSafe(
                ResultDirections.build(
                    viewModel.sortOptions.indexOf(viewModel.currentSort.value), viewModel.sortOptions
                )
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without setting anything up if the binding is missing.
        val binding = binding ?: return
        val glide = Glide.with(this)
        val sizeProvider = ViewPreloadSizeProvider<ListItem>()
        val adapter = DemandAdapter(glide, sizeProvider, adapterListener)
        // Preloads images for up to 10 items ahead of the scroll position.
        val listPreloadScrollListener = RecyclerViewPreloader(glide, adapter, sizeProvider, 10)
        binding.rvRecommendList.addOnScrollListener(listPreloadScrollListener)

        // Defers restoring the scroll position until the adapter has items, so the first empty
        // page does not consume the restored state.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.rvRecommendList.adapter = ConcatAdapter(
            HeaderAdapter(),
            adapter.withLoadStateFooter(FooterAdapter(adapter))
        )
        ListStyler.setupList(binding.rvRecommendList)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a pending submit when newer PagingData arrives.
            viewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // drop(1) skips the value present at start and distinctUntilChanged skips repeats. For
            // the values A, A, B, only B scrolls the list to the top.
            viewModel.searchFlow.distinctUntilChanged { old, new -> old == new }.drop(1).collectLatest {
                binding.rvRecommendList.scrollToPosition(0)
            }
        }
        binding.srlRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Stops the refresh indicator once refresh is NotLoading or Error.
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.srlRefresh.finishRefresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Reacts only when the refresh state changes. The page counts as empty when the
            // refresh finished, append reached its end and the adapter holds no items.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collectLatest { loadStates ->
                val isEmpty = loadStates.refresh is LoadState.NotLoading &&
                    loadStates.append.endOfPaginationReached && adapter.itemCount < 1
                showPageStatus(isEmpty)
            }
        }
        // Any emission from Events rebinds every row.
        Events.liveData().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Runs once per start: reads itemCount a single time and waits for the first append
            // state. It shows the empty page only if there were no items and that state is
            // NotLoading.
            adapter.itemCount.let { count ->
                if (count < 1 && adapter.loadStateFlow.map { it.append }.first() is LoadState.NotLoading) {
                    showPageStatus(true)
                }
            }
        }
    }

    /**
     * Runs once the view is resumed and builds the param from source. It takes the first status
     * from viewModel.call and ignores it.
     */
    fun callWithGuide(child: ChildItem, checked: Boolean = false, source: String? = null) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val trackParam = CallTrackParam(source)
            val status: suspend () -> ChildStatus = {
                viewModel.call(child, checked, trackParam).first()
            }
            status()
        }
    }

    /**
     * Actions from the list cards. Item, add-history and collect handlers launch on the fragment's
     * scope, while the VIP handlers launch on the view's scope.
     */
    private val adapterListener = object : DemandAdapter.Listener {
        override fun onItemClick(child: ChildItem) {
            lifecycleScope.launchWhenStarted {
                clickItem(this@SearchDemandHistoryFragment, child)
            }
        }

        override fun onAddHistory(child: ChildItem) {
            lifecycleScope.launchWhenStarted {
                callAddHistory(this@SearchDemandHistoryFragment, child)
            }
        }

        override fun onPhotoClick(child: ChildItem) {
            Tracker.trackEvent("photoClick", "isLocked" to false, "viewFromString" to "searchReview")
            findNavController().navigateSafe(DemandDirections.detail(child.childId, 0, "searchReview"))
        }

        override fun onCollectCard(child: ChildItem) {
            lifecycleScope.launchWhenStarted {
                collectCard(this@SearchDemandHistoryFragment, child)
            }
        }

        override fun onMore(child: ChildItem) {
            findNavController().navigate(
                DemandDirections.moreActions(
                    child.childId,
                    arrayOf("MORE_TYPE_FEEDBACK", "MORE_TYPE_SHARE_CARD"),
                    "searchReview"
                )
            )
        }

        // Submits to the adapter passed in by the caller, which need not be the list adapter
        // created in onViewCreated.
        override fun onPagingData(adapter: DemandAdapter, pagingData: PagingData<ListItem>) {
            lifecycleScope.launchWhenStarted {
                adapter.submitData(pagingData)
            }
        }

        override fun onOpenVip(from: String) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                openVip(this@SearchDemandHistoryFragment, from)
            }
        }

        override fun onVipLabel(child: ChildItem) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                checkVipLabel(this@SearchDemandHistoryFragment, child)
            }
        }

        override fun onGroupToggle(groupId: String, expand: Boolean) {
            // Passes the inverse of expand to the view model.
            viewModel.updateGroup(groupId, !expand)
        }

    }

    /**
     * Also launched on the view's scope, so nothing happens after the view is destroyed. It
     * toggles between the list and the empty layout, and the empty button leads to the filter
     * screen.
     */
    private fun showPageStatus(isEmpty: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding?.run {
                srlRefresh.isVisible = !isEmpty
                emptyLayout.root.isVisible = isEmpty
                if (isEmpty) {
                    emptyLayout.ivEmpty.setImageResource(R.drawable.icon_empty)
                    emptyLayout.tvEmptyTitle.text = "还没有精准推荐"
                    emptyLayout.btnEmptyOk.text = "按要求找"
                    // The click handler is set again on every call that shows the empty page.
                    emptyLayout.btnEmptyOk.throttleClick {
                        findNavController().navigateSafe(HomeFragmentDirections.filter())
                    }
                }
            }
        }
    }
}
