/*
 * Shows a paged list of children matching one demand, with a ViewModel built from the demand id in
 * the navigation arguments. Card actions from the list go through childListener, which either
 * navigates directly or starts a coroutine. That coroutine shows a loading dialog, queries the
 * ViewModel and hands the result to CallResultRouter. onViewCreated sets the header title, Glide
 * image preloading, a header-plus-results adapter, paging collection and pull-to-refresh. It also
 * starts two load-state watchers: one scrolls to the top after each refresh, the other reports
 * refresh errors. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.soda.net.ServerException
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import action.CallResultRouter
import action.ConfirmDialog
import action.RevealController
import card.ChildAdapter
import card.FeedItem
import common.RefreshBus
import common.wrapLoadStates
import databinding.SearchDemandResultBinding
import app.error.ErrorReporter as ErrorHandler
import extension.RecyclerViewDecorations
import extension.runWithLoading
import header.HeaderAdapter
import loading.LoadingDialog
import model.DemandChild
import model.VipLevelHelper
import app.ext.navigateSafely
import navigation.navigateTo
import response.QuickResponse
import route.Routes
import search.BaseFragment
import search.SearchDemandArgs
import com.dordenix.garvelor.ui.feed.search.SearchDemandViewModel
import search.SearchDemandViewModelFactory
import track.Tracker
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class SearchDemandResultFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold views after
     * they are destroyed; onViewCreated captures a local non-null copy for its callbacks.
     */
    private var binding: SearchDemandResultBinding? = null
    /**
     * Supplies demandId, from and statusWrapper, which are read at ViewModel creation, in tracking
     * and when navigating to payment.
     */
    private val navArgs: SearchDemandArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: SearchDemandViewModelFactory
    /**
     * Built lazily on first access, so viewModelFactory must already be injected and the
     * navigation arguments present by then.
     */
    private val viewModel by viewModels<SearchDemandViewModel> {
        SearchDemandViewModel.factory(
            viewModelFactory = viewModelFactory,
            demandId = navArgs.demandId,
        )
    }

    /**
     * Receives visibility callbacks from the child adapter, but only for items reported as
     * visible.
     */
    @Inject
    lateinit var reveal: RevealController

    /**
     * Every navigation and action started here passes "searchResult" as its source, except the
     * renewal dialog, which uses "renewTips".
     */
    private val childListener = object : ChildAdapter.Listener {
        override fun onPhotoClick(child: DemandChild) {
            // The photo click is recorded as unlocked before opening the child detail page.
            Tracker.track(
                event = "photoClick",
                "isLocked" to false,
                "viewFromString" to "searchResult"
            )
            findNavController().navigateSafely(
                Routes.navigateChildDetail(
                    child.childId,
                    0,
                    "searchResult",
                )
            )
        }

        override fun onItemClick(child: DemandChild) {
            // Runs on the fragment's lifecycle scope, not the view's, so navigation waits until
            // the fragment is at least CREATED.
            lifecycleScope.launchWhenCreated {
                findNavController().navigateTo(
                    Routes.navigateChildTrack(
                        child.childId,
                        CallTrackParam(
                            entry = "searchResult",
                            open = true,
                        )
                    )
                )
            }
        }

        override fun onCallClick(child: DemandChild) {
            lifecycleScope.launchWhenCreated {
                // Each call gets a fresh random UUID as its from value; callWithGuide then starts
                // its own coroutine tied to the view lifecycle.
                callWithGuide(child, from = UUID.randomUUID().toString())
            }
        }

        override fun onOpenVipPage() {
            findNavController().navigateTo(Routes.navigateVip("searchResult"))
        }

        override fun onCollectCard(child: DemandChild) {
            lifecycleScope.launchWhenCreated {
                try {
                    // The collect state is loaded first, and checkBeforeCollect decides whether
                    // the collect block runs at all.
                    val collectState = viewModel.loadCollectState()
                    CallResultRouter.checkBeforeCollect(this@SearchDemandResultFragment, collectState) {
                        // collectCard hands over a callback; confirming the dialog calls it with
                        // true in a new coroutine.
                        viewModel.collectCard(child, "searchResult") {
                            ConfirmDialog.show(requireContext()) { dialog, which ->
                                lifecycleScope.launchWhenCreated {
                                    // This needs its own try because the outer try has already
                                    // finished by the time the dialog is clicked.
                                    try {
                                        it(true)
                                    } catch (e: Exception) {
                                        ErrorHandler.handle(requireContext(), e)
                                    }
                                }
                                // Runs right after the coroutine is launched, not after the
                                // callback completes.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorHandler.handle(requireContext(), e)
                }
            }
        }

        override fun onOpenVip(from: String) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    // The loading dialog stays up while loadVipInfo runs; an empty from becomes
                    // null through ifEmpty, so the elvis falls back to "searchResult".
                    val dialog = LoadingDialog()
                    dialog.runWithLoading(childFragmentManager) {
                        val result = viewModel.loadVipInfo()
                        CallResultRouter.showVipDialog(
                            fragment = this@SearchDemandResultFragment,
                            callResult = result,
                            false,
                            from = from.ifEmpty { null } ?: "searchResult",
                            vipDialogVersion = 0,
                            keepOpen = false,
                            silent = false
                        )
                    }
                } catch (e: Exception) {
                    ErrorHandler.handle(requireContext(), e)
                }
            }
        }

        override fun onVipLabelClick(child: DemandChild) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    val dialog = LoadingDialog()
                    dialog.runWithLoading(childFragmentManager) {
                        val result = viewModel.loadRenewInfo()
                        // The child's VIP level picks the dialog version: top gives 2, mid gives
                        // 1, anything else 0. Top is checked first, so a level matching both gives
                        // 2.
                        val type = when {
                            VipLevelHelper(child.vipLevel).isTop() -> {
                                2
                            }

                            VipLevelHelper(child.vipLevel).isMid() -> {
                                1
                            }

                            else -> {
                                0
                            }
                        }
                        CallResultRouter.showVipDialog(
                            fragment = this@SearchDemandResultFragment,
                            callResult = result,
                            false,
                            from = "renewTips",
                            parentChildId = true,
                            vipDialogVersion = type,
                            keepOpen = false,
                            silent = false
                        )
                    }
                } catch (e: Exception) {
                    ErrorHandler.handle(requireContext(), e)
                }
            }
        }

        override fun onMoreClick(child: DemandChild) {
            // Opens the more page offering the feedback and share-card options for this child.
            findNavController().navigateSafely(
                Routes.navigateMore(
                    child.childId,
                    arrayOf(
                        "MORE_TYPE_FEEDBACK",
                        "MORE_TYPE_SHARE_CARD"
                    ),
                    "searchResult"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchDemandResultBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so nothing uses views that are being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early without wiring anything if the view was not inflated through onCreateView.
        val binding = binding ?: return
        binding.header.back.setOnClickListener(::onBackClick)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // If the profile flow completes without a value, the title stays unset and no page
            // tracking is sent. Gender 1 picks the first title, other values the second.
            viewModel.loadSelfProfile().firstOrNull()?.apply {
                val title = if (gender == 1) "按要求找儿媳" else "按要求找女婿"
                binding.header.title.text = title
                // The page type sent with the tracking event depends on whether the first demand
                // state reports isTop.
                val pageInfo = viewModel.demandStateFlow().first()
                val pageType =
                    if (pageInfo.isTop()) "normalPage" else "getSearchChance"
                Tracker.track(
                    event = "searchResult",
                    "from" to navArgs.from,
                    "pageTypeString" to pageType
                )
            }
        }

        val glide = Glide.with(this)
        val sizeProvider = ViewPreloadSizeProvider<FeedItem>()
        // Only visibility events with isVisible true reach the reveal controller; hide events are
        // dropped.
        val adapter = ChildAdapter(glide, sizeProvider, childListener) { isVisible, type, child, position ->
            if (isVisible) {
                reveal.reveal(type, child, position, isOpen = true)
            }
        }
        // Preloads card images ahead of scrolling, up to 10 items
        val preloader = RecyclerViewPreloader(glide, adapter, sizeProvider, 10)
        binding.rvDemandResultList.addOnScrollListener(preloader)
        // Scroll restoration waits until the adapter has items, so paging data that arrives after
        // recreation can still restore the position.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // HeaderAdapter comes first, so the header sits above the results in the same list.
        val concatAdapter = ConcatAdapter(HeaderAdapter(), adapter)
        binding.rvDemandResultList.adapter = concatAdapter
        binding.rvDemandResultList.apply {
            RecyclerViewDecorations.apply(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collection runs for as long as the view lifecycle lasts; each new PagingData
            // replaces the previous one.
            viewModel.pagingDataFlow().collect {
                adapter.submitData(it)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Reloads the paged results from their start.
            adapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Reacts only when the refresh state changes. Every change into NotLoading, including
            // the first completed load, scrolls back to the top.
            wrapLoadStates(adapter.loadStateFlow)
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.swipeRefresh.scrollToTop()
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // dropWhile skips states until the first Loading, so an Error present before any
            // refresh started is ignored. For NotLoading, Loading, Error, only the final Error is
            // handled.
            wrapLoadStates(adapter.loadStateFlow)
                .distinctUntilChangedBy { it.refresh }
                .dropWhile { status ->
                    status.refresh !is LoadState.Loading
                }
                .filter { it.refresh is LoadState.Error }
                .collect {
                    binding.swipeRefresh.scrollToTop()
                    // The cast holds because the filter above passes only Error refresh states.
                    val loadError = it.refresh as LoadState.Error
                    ErrorHandler.handle(requireContext(), loadError.error)
                    val e = loadError.error
                    // The error is always reported first; for a ServerException with code 500303,
                    // the app also opens VIP payment, using a copy of statusWrapper whose
                    // quickResponse carries this demand id.
                    if (e is ServerException) {
                        if (e.code == 500303) {
                            val wrapper =
                                navArgs.statusWrapper.copy(quickResponse = QuickResponse(navArgs.demandId, null, null))
                            findNavController().navigateSafely(Routes.navigateVipPayment(wrapper, navArgs.from))
                        }
                    }
                }
        }

        RefreshBus.refreshEvent.observe(viewLifecycleOwner) {
            // Rebinds the loaded items without fetching pages again.
            adapter.notifyDataSetChanged()
        }
    }

    private fun onBackClick(view: View) {
        // The back stack is popped before the click is recorded.
        findNavController().popBackStack()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Uses viewLifecycleOwner, so it must be called while the fragment has a view; the work itself
     * waits until the view is resumed.
     */
    fun callWithGuide(
        child: DemandChild,
        guideCall: Boolean = false,
        from: String? = null
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // The child's demandMatch is passed as guideChildId, alongside the caller's from
                // value.
                val param = CallTrackParam(
                    "searchResult",
                    true,
                    from,
                    open = true,
                    guideChildId = child.demandMatch
                )
                val dialog = LoadingDialog()
                // runWithLoading returns the block's value; only the first emission of the call
                // flow is used, while the loading dialog is showing.
                val callResult = dialog.runWithLoading(childFragmentManager) {
                    viewModel.callChildFlow(child = child, guideCall = guideCall, param = param)
                        .first()
                }
                // CallResultRouter decides where to navigate based on the call result, child and
                // tracking parameters.
                CallResultRouter.route(findNavController(), callResult, child, param)
            } catch (e: Exception) {
                // Failures from the call or from routing are reported here instead of ending the
                // coroutine.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    companion object
}
