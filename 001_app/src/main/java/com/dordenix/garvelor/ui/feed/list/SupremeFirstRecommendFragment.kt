/*
 * Shows a paged list of recommended child cards with pull-to-refresh, image preloading and
 * exposure reporting, and sends card taps to navigation or helper actions. The view model's posts
 * flow feeds a CardAdapter. That adapter sits in a ConcatAdapter between a placeholder and a retry
 * footer, and its load states drive both the refresh spinner and the jump back to the top.
 * Exposure events go into the injected RevealQueue, which is flushed whenever the fragment pauses.
 * The binding exists only between onCreateView and onDestroyView, so setup reads it through a
 * local, and the coroutines are tied to the view lifecycle.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import app.feed.card.CardAdapter
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import app.binding.ListRefreshBinding
import app.ext.glideWith
import app.home.banner.ChildActionListener
import app.child.ChildAppend
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.child.Child
import app.res.NavActions
import com.bumptech.glide.util.ViewPreloadSizeProvider as PromiseInjector
import app.db.migration.CallPriority
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.ui.RevealQueue
import app.scroll.PreloadScrollListener
import app.ralvinia.SupremeFirstRecommendViewModel
import app.ralvinia.SupremeFragmentBase
import app.ui.ext.RecyclerViewHelper
import javax.inject.Inject

class SupremeFirstRecommendFragment : SupremeFragmentBase() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment keeps no
     * views after they are destroyed.
     */
    private var binding: ListRefreshBinding? = null

    /**
     * Must be injected before onViewCreated and onPause run, because the expose callback and the
     * pause flush both use it.
     */
    @Inject
    lateinit var reveal: RevealQueue

    internal val viewModel: SupremeFirstRecommendViewModel by viewModels()

    /**
     * Tracking context passed with the more-action and detail navigations to mark them as coming
     * from this list.
     */
    internal val trackParam = CallTrackParam(
        viewFrom = "firstRecommend",
        isFirstRecommendList = true
    )

    /**
     * One object serves both the card callbacks and the banner-action callbacks. Handlers that
     * suspend or show dialogs run in launchWhenResumed, so their work waits until the view is
     * resumed.
     */
    private val childListener = object : CardAdapter.CardListener, ChildActionListener {

        override fun onMoreClick(child: Child) {
            findNavController().navigate(
                NavActions.actionMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.defaultSource(),
                    trackParam
                )
            )
        }

        override fun onBind(child: Child) {
            findNavController().navigateWithForwardAnim(
                NavActions.realNamePromiseIntroduce(child.childId, false, "card")
            )
        }

        override fun onUnbind(child: Child) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                VipLabelDialogLauncher(this@SupremeFirstRecommendFragment).launch(this)
            }
        }

        // Selecting a child does the same as selecting a bound card: it opens that child's detail
        // screen.
        override fun onChildSelected(child: Child) = onBindSelected(child)

        // Builds a click action for this child and invokes it right away.
        override fun onUnbindSelected(child: Child) = FrontCoverClickAction(this@SupremeFirstRecommendFragment, child)()

        override fun onBindSelected(child: Child) {
            findNavController().navigateWithForwardAnim(
                NavActions.childDetail(child.childId, trackParam)
            )
        }

        // The handling depends only on the priority that locks the card.
        override fun onViewLock(limitRight: CallPriority, callTrackParam: CallTrackParam) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                handleLockedChildClick(limitRight)
            }
        }

        override fun onRecommendAction(child: Child, priority: CallPriority?, from: String) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                handleRecommendActionClick(priority)
            }
        }

        override fun onCallClicked(child: Child) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                FirstRecommendCallLauncher(this@SupremeFirstRecommendFragment, child).launch()
            }
        }

        override fun onContactClick(contactType: Int) {
            val options = arrayOf("仅至尊会员可以联系我", "所有人可以联系我")
            // The result listener is registered before navigating, so the dialog's choice comes
            // back under this key. Registering again for the same key replaces the earlier
            // listener rather than adding a second one.
            setFragmentResultListener("CHOOSE_CONTACT_USER_TYPE_RESULT_KEY") { key, bundle -> ChooseContactUserResultListener(this@SupremeFirstRecommendFragment).onChooseContactUserResult(key, bundle) }
            // The dialog preselects the other contact type
            val selection = if (contactType == 1) 0 else 1
            findNavController().navigateSafely(
                RecommendDialogDirections.actionChooseContactUserType(selection, options)
            )
        }

        // This method belongs to neither listener interface; it passes the chosen type to
        // changeContactUserType once the view is resumed.
        fun onContactTypeChange(contactType: Int) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                changeContactUserType(contactType)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent container; the !! below relies on the assignment
        // made here.
        binding = ListRefreshBinding.inflate(inflater).also { binding = it }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        reveal.flush()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early if there is no view. The lambdas below capture b, so they never read the
        // field after it is cleared.
        val b = binding ?: return

        SensorsAnalytics.trackWithPairs("enterAcevipPage", "viewFromString" to "priorityButton")
        b.header.titleText.text = "优先推荐功能介绍"
        b.header.root.background = null
        b.header.backButton.setOnClickListener { findNavController().navigateUp() }
        // The adapter and the preload listener share one size provider, so preloads use the sizes
        // the cards report.
        val p = PromiseInjector<String>()

        val adapter = CardAdapter(
            glideWith(),
            p,
            childListener,
            object : CardAdapter.ExposeCallback {
                override fun onExpose(
                    isVisible: Boolean,
                    position: Int,
                    child: Child,
                    offset: Int,
                    item: ChildAppend.HomeRecallAppend?,
                    time: Long?
                ) {
                    // Each exposure is queued with position, child, the fixed value 11 and its
                    // exposure time; visibility, offset and the append item are not passed on.
                    reveal.queueReveal(position, child, 11, exposeTime = time)
                }
            }
        )

        // Attached to the list so that scrolling drives image preloading, using the same adapter
        // and size provider as the cards.
        val preloadListener = PreloadScrollListener<String>(
            glideWith(),
            adapter,
            p,
            10
        )
        b.recyclerView.addOnScrollListener(preloadListener)
        // PREVENT_WHEN_EMPTY holds back the saved scroll position until the adapter has items, so
        // a restore before the first page arrives is not lost.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // The placeholder sits above the cards and the retry footer below them;
        // withLoadStateFooter shows the footer for the append load state.
        b.recyclerView.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            adapter.withLoadStateFooter(RetryLoadStateAdapter(adapter))
        )
        with(RecyclerViewHelper) { b.recyclerView.disableAnimations() }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.posts.collectLatest { pagingData -> adapter.submitData(pagingData) }
        }

        b.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    // The spinner stops as soon as the refresh is no longer Loading, whether it
                    // ended in NotLoading or Error.
                    b.refreshLayout.finishRefresh()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only a change in refresh state passes through, so append loads never scroll. Each
            // refresh that settles into NotLoading jumps back to the first item.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest { b.recyclerView.scrollToPosition(0) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val flow = viewModel.observeUserRight(CallPriority.PRIORITY_RECOMMEND)
                // The image is hidden while the flow emits true and shown when it emits false.
                // flowWithLifecycle pauses collection while the view lifecycle is below STARTED.
                flow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collectLatest { visible -> b.imageView.visibility = if (visible) View.GONE else View.VISIBLE }
            } catch (e: Exception) {
            }
        }

        // Tapping the image opens the first-recommend dialog once the view is resumed.
        b.imageView.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                showFirstRecommendDialog()
            }
        }
    }

    /**
     * Delegates to a helper that navigates from this fragment to the first-recommend dialog.
     */
    private suspend fun handleRecommendActionClick(priority: CallPriority?) {
        NavigateToFirstRecommendDialog(this).navigateToFirstRecommendDialog()
    }

    private suspend fun changeContactUserType(contactType: Int) {
        // Passes the chosen contact type to the view model's reportDisplay.
        viewModel.reportDisplay(type = contactType)
    }

    private fun showFirstRecommendDialog() {
        findNavController().navigateSafely(NavActions.firstRecommendDialog())
    }

    /**
     * Builds the locked-card action for the limiting priority and invokes it.
     */
    private suspend fun handleLockedChildClick(limitRight: CallPriority) {
        LockedSupremeChildClickAction(this, limitRight)()
    }

    companion object
}
