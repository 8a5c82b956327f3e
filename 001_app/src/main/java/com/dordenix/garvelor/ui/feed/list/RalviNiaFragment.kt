/*
 * Shows a paged, pull-to-refresh list of cards, with an empty-state banner, a toolbar that depends
 * on a message count, and a confirmation step on back navigation. Pages from viewModel.posts go
 * into a CardAdapter, which sits behind a placeholder adapter inside a ConcatAdapter and has a
 * retry footer. Card taps go through childListener, which either navigates or hands off to helper
 * dispatchers. Card exposures are queued into the reveal queue and flushed on pause. The view
 * binding exists only between onCreateView and onDestroyView, and everything in onViewCreated is
 * wired through that binding.
 */
package com.dordenix.garvelor.ui.feed.list

import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.card.CardAdapter
import app.feed.card.NameBannerAdapter
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import app.ralvinia.RalviNiaFragmentBase
import app.ralvinia.RalviNiaViewModel
import app.binding.RefreshListBinding5
import app.dialog.ConfirmDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.ui.ext.RecyclerViewHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.child.Child
import app.child.ChildAppend
import app.res.NavActions
import app.db.migration.CallPriority as RequireOptionsBinding
import app.home.banner.ChildActionListener
import com.bumptech.glide.util.ViewPreloadSizeProvider
import app.ui.RevealQueue

class RalviNiaFragment : RalviNiaFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView; coroutines started in onViewCreated
     * capture the local non-null copy instead of reading this field.
     */
    private var binding: RefreshListBinding5? = null

    private val viewModel by viewModels<RalviNiaViewModel>()
    /**
     * Passed to the call strategy check, the call helper, detail navigation and the more-action
     * dialog, and exposed through the companion getter.
     */
    internal val callTrackParam = CallTrackParam(viewFrom = "wantContactList", isWantContactList = true)

    /**
     * Receives one queued entry per card exposure and is flushed in onPause.
     */
    @Inject
    lateinit var reveal: RevealQueue

    /**
     * A single object serves as both the card listener and the child action listener given to the
     * CardAdapter.
     */
    private val childListener = object : CardAdapter.CardListener, ChildActionListener {

        override fun onBind(child: Child) {
            findNavController().navigateSafely(
                NavActions.realNamePromiseIntroduce(
                    child.childId,
                    false,
                    "card"
                )
            )
        }

        override fun onCallClicked(child: Child) {
            // launchWhenResumed suspends the block while the view lifecycle is below RESUMED.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // This only builds a suspend lambda; the view model's flow is not collected here.
                // If ContactCallHelper invokes the lambda, it takes just the first emitted
                // strategy.
                val status = suspend { viewModel.checkCallStrategy(child, callTrackParam).first() }
                ContactCallHelper.call(this@RalviNiaFragment, child, callTrackParam, status)
            }
        }

        override fun onUnbind(child: Child) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                VipLabelAction.dispatch(this@RalviNiaFragment)
            }
        }

        // Both selection callbacks lead to the same child detail screen.
        override fun onChildSelected(child: Child) = onBindSelected(child)

        override fun onBindSelected(child: Child) {
            findNavController().navigateSafely(
                NavActions.childDetail(
                    child.childId,
                    callTrackParam
                )
            )
        }

        override fun onMoreClick(child: Child) {
            findNavController().navigate(
                NavActions.cardMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.DEFAULT_SOURCE,
                    callTrackParam
                )
            )
        }

        override fun onUnbindSelected(child: Child) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                PhotoClickAction.dispatch(this@RalviNiaFragment, child)
            }
        }

        override fun onRecommendAction(child: Child, view: RequireOptionsBinding?, from: String) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = RefreshListBinding5.inflate(inflater).also {
        binding = it
    }.root

    override fun onDestroyView() {
        // Detaches the ConcatAdapter from the list before the binding reference is dropped.
        binding?.list?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Sends any exposures still queued by onExpose once the fragment leaves the foreground.
        reveal.flush()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If onCreateView did not set a binding, nothing is wired.
        val binding = binding ?: return
        binding.emptyState.titleText.text = "成家相亲"
        binding.emptyState.closeButton.setOnClickListener { onBackButtonClick(it) }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back
        // follows the same path as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onFragmentBackPress()
        }

        binding.banner.root.setOnClickListener { onEmptyViewClick(it) }

        // One size provider is shared by the adapter and the preloader, so preloads use sizes
        // measured from the adapter's views.
        val sizeProvider = ViewPreloadSizeProvider<String>()
        // Reports the cards shown on screen to the reveal tracker
        val revealListener = object : CardAdapter.ExposeCallback {
            override fun onExpose(
                visible: Boolean,
                position: Int,
                child: Child,
                index: Int,
                type: ChildAppend.HomeRecallAppend?,
                duration: Long?
            ) {
                // The visible flag and duration are not used; every onExpose call queues an entry.
                reveal.queueReveal(position, child, index, append = type)
            }
        }
        val cardAdapter = CardAdapter(
            glideWith(),
            sizeProvider,
            childListener,
            revealListener
        )

        // Preloads images for up to 10 items ahead of the scroll position.
        val scrollListener = RecyclerViewPreloader(
            glideWith(),
            cardAdapter,
            sizeProvider,
            10
        )
        binding.list.addOnScrollListener(scrollListener)
        // Restoring the saved scroll position waits until the card adapter holds items, so the
        // offset is not applied to an empty list.
        cardAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Placeholder items come before the cards. The footer shows the append load state and
        // retries through cardAdapter.
        binding.list.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            cardAdapter.withLoadStateFooter(RetryLoadStateAdapter(cardAdapter))
        )
        with(RecyclerViewHelper) { binding.list.disableAnimations() }
        setupPlaceholderAdapter(binding)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels an unfinished submitData when newer PagingData arrives.
            viewModel.posts.collectLatest { pages ->
                cardAdapter.submitData(pages)
            }
        }

        binding.refresher.setOnRefreshListener {
            refreshAdapter(cardAdapter)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            cardAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.refresher.finishRefresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            cardAdapter.onPagesUpdatedFlow.collectLatest {
                // itemCount counts only cards, not placeholder items. For example, an empty first
                // page gives 0 and shows the banner; one card hides it.
                binding.banner.root.visibility = if (cardAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits only after both flows have emitted once. The failed-contact value is
            // ignored, but each of its emissions still recomputes visibility. A null statistics
            // value counts as 0 and hides the toolbar.
            combine(viewModel.getFailedContactFlow(), viewModel.getMessageCount()) { failed, statistics ->
                failed to statistics
            }.collectLatest { (_, statistics) ->
                binding.toolbar.root.visibility =
                    if ((statistics?.ralviNiaCount ?: 0) > 0) View.VISIBLE else View.GONE
            }
        }

        // Asks the view model to refresh the message count.
        binding.toolbar.secondTextView.setOnClickListener { onRetryClick(it) }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically with a positive value checks downward, so this fires when
                // scrolling stops at the bottom while the view model is not loading; it retries
                // a failed page load so appending can continue.
                if (!viewModel.loading
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.canScrollVertically(10)
                ) {
                    // Runs in the fragment's lifecycle scope rather than the view's.
                    this@RalviNiaFragment.lifecycleScope.launchWhenCreated {
                        cardAdapter.retry()
                    }
                }
            }
        })
    }

    private fun setupPlaceholderAdapter(binding: RefreshListBinding5) {
        // The name mapper returns each name unchanged and ignores its second argument.
        binding.banner.bannerView.setAdapter(NameBannerAdapter(NameBannerAdapter.buildNames { name, _ -> name }))
    }

    private fun onFragmentBackPress() {
        lifecycleScope.launchWhenCreated {
            // Reads one value only. An empty flow or null statistics gives 0, which navigates up
            // directly; a count of 3, for example, shows the dialog.
            val ralviNiaCount = viewModel.getMessageCount().firstOrNull()?.ralviNiaCount ?: 0
            if (ralviNiaCount > 0) {
                // The first callback does nothing, so the user stays on the screen; the other two
                // navigate up.
                ConfirmDialogFragment().showWithActions(childFragmentManager, {
                }, {
                    findNavController().navigateUp()
                }, {
                    findNavController().navigateUp()
                })
            } else {
                findNavController().navigateUp()
            }
        }
    }

    fun onRetryClick(view: View) {
        lifecycleScope.launch {
            viewModel.refreshMessageCount()
        }
    }

    fun onBackButtonClick(view: View) {
        onFragmentBackPress()
    }

    fun onEmptyViewClick(view: View) {
        // Runs in the view's lifecycle scope and waits until it reaches at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.fetchSkuList()
        }
    }

    private fun refreshAdapter(cardAdapter: CardAdapter) {
        // Reloads the paging data from the start. The refresher is stopped by the loadStateFlow
        // collector once refresh leaves Loading.
        cardAdapter.refresh()
    }

    fun obtainViewModel(): RalviNiaViewModel = viewModel

    companion object {
        /**
         * Static accessors for code that holds a fragment reference; both return the fragment's
         * own instances.
         */
        fun obtainViewModel(fragment: RalviNiaFragment): RalviNiaViewModel = fragment.viewModel

        fun getCallTrackParam(fragment: RalviNiaFragment): CallTrackParam = fragment.callTrackParam
    }

}
