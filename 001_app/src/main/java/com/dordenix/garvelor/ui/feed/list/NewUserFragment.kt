/*
 * Shows a paged card list on a pull-to-refresh screen. The close button and back press both
 * navigate up, and an image opens a web page. onViewCreated builds a CardAdapter wired to a
 * SkuContactPresenter and to the RevealQueue, puts it after a placeholder and before a retry
 * footer, and feeds it from viewModel.posts. Coroutines tied to the view lifecycle follow the
 * adapter's load states to drive the refresh indicator and report refresh errors. Another reacts
 * to beginnerViewFlag by toggling the image, changing the bottom padding and starting a new
 * refresh. The binding is non-null only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefreshListBinding4
import app.feed.card.CardAdapter
import app.feed.card.SkuContactPresenter
import app.child.Child
import app.child.ChildAppend
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity
import app.ralvinia.NewUserFragmentBase
import app.ralvinia.NewUserViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2
import app.error.ErrorReporter
import app.ui.ext.RecyclerViewHelper
import app.ui.ext.setLightNavigationBar
import app.ext.glideWith
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.net.ApiUrls
import app.net.asMergedLoadStates
import app.scroll.PreloadScrollListener
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.ui.RevealQueue
import util.DimenUtils

@AndroidEntryPoint
class NewUserFragment : NewUserFragmentBase() {

    private val viewModel by viewModels<NewUserViewModel>()
    private var binding: RefreshListBinding4? = null

    /**
     * One instance is shared by the presenter's contactMobile lambda and its param argument, so
     * both carry the same viewFrom value.
     */
    private val callTrackParam = CallTrackParam(
        viewFrom = "newUser",
    )

    /**
     * Anonymous subclass with an empty body. contactMobile suspends until loadStrategy emits its
     * first value, and favorites are tracked under "favoritedPage".
     */
    private val childListener = object : SkuContactPresenter(
        this,
        showGoodInfo = { viewModel.fetchVipSkuList() },
        contactMobile = { viewModel.loadStrategy(it, callTrackParam).first() },
        opFavorite = { child, result ->
            viewModel.trackFavorite(child, "favoritedPage", result)
        },
        param = callTrackParam
    ) {}

    /**
     * Receives exposure events from the adapter's ExposeCallback and is flushed in onPause.
     */
    @Inject
    lateinit var reveal: RevealQueue


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RefreshListBinding4.inflate(inflater).also {
        binding = it
    }.root


    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the old RecyclerView no longer
        // points at the adapter built in onViewCreated.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Queued exposures are flushed whenever the screen stops being in front, not only when it
        // is destroyed.
        reveal.flush()
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Returns without wiring anything if the view was not inflated through onCreateView.
        val binding = binding ?: return
        binding.contentBinding.apply {
            titleText.text = "新人专区"
            closeButton.setOnClickListener {
               navigateUp()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and is not added twice on recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }
        binding.imageView.setOnClickListener {
            onSupremePlusClicked()
        }
        val glideRequestManager = glideWith()
        // The same provider goes to the adapter and to the preload listener, so preloading can use
        // the sizes the adapter's views report.
        val homeRecallDispatcher = Provider2<String>()
        val listener = childListener
        val adapter = CardAdapter(
            requestManager = glideRequestManager,
            provider = homeRecallDispatcher,
            listener = listener,
            exposeCallback = object : CardAdapter.ExposeCallback {
                override fun onExpose(
                    typeExpose: Boolean,
                    adapterPosition: Int,
                    child: Child,
                    inPlace: Int,
                    homeRecallChildExpose: ChildAppend.HomeRecallAppend?,
                    time: Long?,
                ) {
                    reveal.queueReveal(adapterPosition, child, inPlace, append = homeRecallChildExpose, exposeTime = time)
                }
            }
        )

        val preloadListener = PreloadScrollListener(
            glideWith(),
            adapter,
            homeRecallDispatcher,
            10,
        )
        binding.recyclerView.addOnScrollListener(preloadListener)


        // Scroll position is restored only once the adapter has items, so it is not lost while the
        // first page is still loading.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        // The placeholder always comes first, followed by the cards and their retry footer.
        binding.recyclerView.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            adapter.withLoadStateFooter(
                RetryLoadStateAdapter(adapter)
            )
        )
        with(RecyclerViewHelper) { binding.recyclerView.disableAnimations() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Posts are not collected until waitBlockAnim returns. collectLatest cancels a pending
            // submitData when newer PagingData arrives.
            binding.root.waitBlockAnim()
            viewModel.posts.collectLatest {
                adapter.submitData(it)
            }
        }

        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when the refresh state changes. If a load starts without a user pull,
            // only the animation is shown, so the refresh listener does not call adapter.refresh
            // again.
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .collectLatest { loadStates ->
                    if (loadStates.refresh is LoadState.Loading) {
                        if (binding.refreshLayout.isRefreshing.not()) {
                            binding.refreshLayout.autoRefreshAnimationOnly()
                        }
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Skipping states before the first Loading means an initial NotLoading or a stale
            // Error is never reported. Only refreshes that start afterwards and fail reach the
            // reporter.
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                // Ignore states until the first refresh has started loading
                .dropWhile { it.refresh !is LoadState.Loading }
                .filter { it.refresh is LoadState.Error }
                .collectLatest { loadStates ->
                    binding.refreshLayout.finishRefresh()
                    // The cast cannot fail because the filter above passes only Error states.
                    loadStates.refresh.let { it as LoadState.Error }
                        .also { ErrorReporter.report(it.error) }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The first value becomes the baseline, or false if the flow ends without emitting.
            // collectLatest then collects the flow again from the start.
            var initIsBeginnerView = viewModel.beginnerViewFlag.firstOrNull() ?: false
            viewModel.beginnerViewFlag.collectLatest { isBeginnerView ->
                binding.imageView.isVisible = !isBeginnerView
                // 6dp of bottom padding when the image is hidden, 250dp when it is shown, so the
                // last cards can scroll clear of it.
                val bottomPadding = if (isBeginnerView) DimenUtils.dpToPx(this@NewUserFragment, 6) else DimenUtils.dpToPx(this@NewUserFragment, 250)
                binding.recyclerView.updatePadding(
                    left = binding.recyclerView.paddingLeft,
                    top = binding.recyclerView.paddingTop,
                    right = binding.recyclerView.paddingRight,
                    bottom = bottomPadding
                    )
                // Refreshes only when the flag differs from the last value seen. For example, with
                // a baseline of false, a replayed false does nothing, but a later true updates the
                // baseline and refreshes once.
                if(isBeginnerView != initIsBeginnerView){
                    initIsBeginnerView = isBeginnerView
                    binding.refreshLayout.autoRefresh()
                }
            }
        }
    }
    private fun navigateUp() {
        findNavController().navigateUp()
    }
    private fun onSupremePlusClicked(){
        val context = requireContext()
        // The relative path, including its fragment part, is normalized first and then made
        // absolute.
        val targetUrl = ApiUrls.absoluteUrl(
            ApiUrls.normalizeUrl(
                "/order.html#/supreme-plus-tab"
            )
        )

        // The web screen is told it was opened from "register".
        startActivity(
            WebActivity.createIntent(
                context,
                targetUrl,
                WebActivity.ExtraWebData.ExtraWebDataBuilder()
                    .setFrom("register")
                    .build()
            )
        )
    }
}
