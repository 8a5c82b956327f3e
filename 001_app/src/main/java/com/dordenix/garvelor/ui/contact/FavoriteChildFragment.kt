/*
 * Shows the user's favorited cards as a paged list with pull-to-refresh, an image preloader, an
 * optional guide banner and an empty view. Paging data flows from the view model's posts into
 * ContactPagingAdapter. Several collectors on the adapter's load states end the refresh spinner,
 * switch between list and empty view, and scroll back to the top. The binding exists only between
 * onCreateView and onDestroyView, so every view access after creation goes through it. The
 * fragment listens on EventBus only while started, and a MessageEvent triggers an automatic
 * refresh.
 */
package com.dordenix.garvelor.ui.contact

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.paging.LoadState
import androidx.paging.LoadStates
import app.binding.HomeFragmentBinding
import app.child.Child
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.net.asMergedLoadStates
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.NavActions as NavMainDirections
import com.dordenix.garvelor.R
import app.contact.messagetab.BaseHiltFragment
import card.BannerAdapter
import app.feed.card.SkuContactPresenter as CardActionListener
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import databinding.FragmentFavoriteChildBinding
import event.ActionEvent
import event.MessageEvent
import util.dp
import app.viewholder.ChildCardViewHolder
import app.viewholder.EmptyViewHolder as TipViewHolder
import com.bumptech.glide.Glide as ImageLoader
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.home.banner.HiddenCardHolder
import app.home.banner.ChildActionListener as ChildCardListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.widget.recycler.RetryLoadStateAdapter as LoadMoreFooterAdapter
import app.home.banner.PlaceholderViewHolder
import app.widget.recycler.PlaceholderAdapter as TopSpaceAdapter
import app.ui.ViewHelper as DebounceClick
import app.ui.ext.RecyclerViewHelper

class FavoriteChildFragment : BaseHiltFragment() {
    private val viewModel: FavoriteViewModel by run {
        // ParentFragmentProvider is given this fragment, so the resolved owner is this fragment
        // itself. The lazy uses no locking and resolves it once, on first use.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(ParentFragmentProvider(this)))
        // The store, extras and factory producers share one lazy owner, so all three read from the
        // same object when the view model is first accessed.
        createViewModelLazy(
            FavoriteViewModel::class,
            ViewModelStoreProvider(owner),
            CreationExtrasProvider(owner, null),
            ViewModelFactoryProvider(this, owner),
        )
    }

    /**
     * Opens an action dialog through showLoading with a suspend block that asks the view model to
     * refresh this child's info. Any exception thrown here is reported instead of propagated.
     */
    internal suspend fun dialogHandler(child: Child) {
        try {
            val dialog = ActionDialogFragment()
            val dismissRunnable: suspend () -> Unit = {
                viewModel.refreshChildInfo(child)
            }
            dialog.showLoading(childFragmentManager) { dismissRunnable() }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private class LoadStateCollector(
        private val adapter: ContactPagingAdapter,
        private val binding: HomeFragmentBinding
    ) {
        /**
         * Suspends until cancelled, ending the refresh indicator each time the refresh state
         * changes into NotLoading.
         */
        suspend fun run() {
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest {
                    binding.refreshLayout.finishRefresh()
                }
        }
    }

    private class ErrorStateObserver(
        adapter: ContactPagingAdapter,
        private val binding: HomeFragmentBinding
    ) {
        /**
         * Emits only refresh errors that follow the first refresh Loading. For states NotLoading,
         * Loading, Error, the first is dropped, Loading passes dropWhile but not the error filter,
         * and Error reaches the collector.
         */
        private val stateFlow =
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy(
                    keySelector = { it.refresh },
                )
                // Skip states until a refresh starts loading
                .dropWhile { it.refresh !is LoadState.Loading }
                .errorState()

        suspend fun run() {
            stateFlow.collect(ErrorStateCollector(binding))
        }

        private class ErrorStateCollector(
            private val binding: HomeFragmentBinding
        ) : FlowCollector<LoadStates> {

            override suspend fun emit(value: LoadStates) {
                showLoadError(value)
            }

            private suspend fun showLoadError(states: LoadStates) {
                binding.refreshLayout.finishRefresh()
                // The cast holds because ErrorStateFilter forwards only states whose refresh is an
                // Error.
                val errorState = states.refresh as LoadState.Error
                ErrorReporter.report(errorState.error)
            }
        }

        /**
         * A cold wrapper, so each collect subscribes to the upstream again and filters it on the
         * way through.
         */
        private class ErrorStateFlow(
            private val upstream: Flow<LoadStates>
        ) : Flow<LoadStates> {
            override suspend fun collect(collector: FlowCollector<LoadStates>) {
                upstream.collect(ErrorStateFilter(collector))
            }

            private class ErrorStateFilter(
                private val downstream: FlowCollector<LoadStates>
            ) : FlowCollector<LoadStates> {
                override suspend fun emit(value: LoadStates) {
                    if (value.refresh is LoadState.Error) {
                        downstream.emit(value)
                    }
                }
            }
        }

        private fun Flow<LoadStates>.errorState(): Flow<LoadStates> = ErrorStateFlow(this)
    }

    private class CreationExtrasProvider(
        private val owner: Lazy<ViewModelStoreOwner>,
        private val toExtras: (() -> CreationExtras)?,
    ) : () -> CreationExtras {
        /**
         * Uses the explicit extras if given, otherwise the owner's default extras when it has
         * them, otherwise an empty set.
         */
        override fun invoke(): CreationExtras {
            return toExtras?.invoke()
                ?: owner.value.let {
                    it as? HasDefaultViewModelProviderFactory
                }?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    private class ParentFragmentProvider(
        private val toParentFragment: Fragment
    ) : () -> Fragment {
        override fun invoke(): Fragment = toParentFragment
    }

    private class ViewModelStoreOwnerProvider(
        private val toOwner: () -> ViewModelStoreOwner,
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner = toOwner()
    }

    private class ViewModelStoreProvider(
        private val owner: Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelStore {
        /**
         * Evaluating owner.value here is what first resolves the lazy owner.
         */
        override fun invoke(): ViewModelStore = owner.value.viewModelStore
    }

    private class ViewModelFactoryProvider(
        private val parentFragment: Fragment,
        private val owner: Lazy<ViewModelStoreOwner>,
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            // Prefers the owner's default factory and falls back to this fragment's factory when
            // the owner doesn't provide one.
            return owner.value.let {
                it as? HasDefaultViewModelProviderFactory
            }?.defaultViewModelProviderFactory ?: parentFragment.defaultViewModelProviderFactory
        }
    }

    /**
     * Non-null only from onCreateView until onDestroyView. Callbacks that may run later read it
     * with a null check.
     */
    private var binding: FragmentFavoriteChildBinding? = null

    /**
     * One tracking parameter object, passed both to strategy lookups and to the more-action
     * navigation.
     */
    private val trackParam = CallTrackParam(
       "favoritePage",
        isFromFavoritePage = true
    )

    /**
     * The lambdas defer to the view model. The strategy lambda returns only the first value
     * emitted by observeStrategy.
     */
    private val childClickListener = object : CardActionListener(
        this,
        { viewModel.showGoodInfoDialog() },
        { child -> viewModel.observeStrategy(child, trackParam).first() },
        { child, onResult -> viewModel.toggleFavorite(child, "favoritePage", onResult) },
        trackParam
    ) {
        override fun onMoreClick(child: Child) {
            // Opens the more-action dialog for this child with the default action types and the
            // request key the dialog answers on.
            findNavController().navigate(
                NavMainDirections.actionToCardMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.defaultTypes(),
                    trackParam,
                    CardMoreActionDialogFragment.requestKey
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFavoriteChildBinding.inflate(
            inflater, container, false
        )
        // The footer with the back button and title is hidden when this fragment is hosted inside
        // MessageRootListFragment.
        if (parentFragment is MessageRootListFragment) {
            binding.footerBinding.root.isVisible = false
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // The event is removed from the sticky store so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event)
        // Does nothing if the view is gone, and the refresh is launched in the view lifecycle
        // scope so it is cancelled with the view.
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                binding.srlRefresh.autoRefresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events posted while the fragment is stopped are not
        // received by it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.footerBinding.messageText.text = "我收藏的"
        DebounceClick.setDebouncedClickListener(binding.footerBinding.ivBack) {
            findNavController().navigateUp()
        }
        DebounceClick.setDebouncedClickListener(binding.ivClose) {
            viewModel.closeFavoriteGuide()
        }
        // Starts in list mode, and the load-state collector below switches to the empty view once
        // a refresh finishes with no items.
        showListView(binding)
        val sizeProvider = ViewPreloadSizeProvider<String>()
        val requestManager = ImageLoader.with(this)
        val contactAdapter = ContactPagingAdapter(
            requestManager,
            sizeProvider,
            childClickListener,
            object : HiddenCardHolder.HiddenCardListener {
                override fun onHide(child: Child) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        dialogHandler(child)
                    }
                }
            })
        // Preloads images for the next 10 items as the list scrolls, using getPreloadItems and
        // getPreloadRequestBuilder from the adapter.
        val preloadScrollListener = RecyclerViewPreloader(ImageLoader.with(this), contactAdapter, sizeProvider, 10)
        binding.recyclerView.addOnScrollListener(preloadScrollListener)
        // A top spacer comes first, then the paged cards with a footer that shows append load
        // state and retries through the adapter.
        binding.recyclerView.adapter = ConcatAdapter(
            TopSpaceAdapter(),
            contactAdapter.withLoadStateFooter(LoadMoreFooterAdapter(contactAdapter))
        )
        with(RecyclerViewHelper) { binding.recyclerView.disableAnimations() }
        binding.srlRefresh.setOnRefreshListener {
            // The refresh waits until the view lifecycle is at least started.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                contactAdapter.refresh()
            }
        }
        // Scroll position is restored only after the adapter has items, so an empty first page
        // does not consume the saved position.
        contactAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.banner.setAdapter(BannerAdapter(BannerAdapter.buildItems { }))
        binding.actionButton.setOnClickListener {
            EventBus.getDefault().post(ActionEvent("markRemind"))
        }
        // Decides between list and empty view whenever a refresh is not loading; for example, a
        // finished refresh with itemCount 0 shows the empty view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            contactAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    updateEmptyState(contactAdapter.itemCount == 0)
                }
            }
        }
        // collectLatest cancels the previous submitData when the view model emits a new
        // PagingData.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.posts.collectLatest { data ->
                contactAdapter.submitData(data)
            }
        }
        // Stops the spinner for any refresh state other than Loading, which covers both success
        // and error.
        viewLifecycleOwner.lifecycleScope.launch {
            contactAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.srlRefresh.finishRefresh()
                }
            }
        }
        // Scrolls to the top each time the refresh state changes to a NotLoading value, for
        // example after a pull-to-refresh completes.
        viewLifecycleOwner.lifecycleScope.launch {
            contactAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    binding.recyclerView.scrollToPosition(0)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Banner and close button share one visibility, taken from the favorite count's
            // canShowFavoriteGuide flag.
            viewModel.favoriteCount().map { it.canShowFavoriteGuide }.collectLatest { visible ->
                binding.banner.isVisible = visible
                binding.ivClose.isVisible = visible
            }
        }
    }

    internal fun viewModelOf(): FavoriteViewModel = viewModel

    /**
     * Does nothing when the view has been destroyed and the binding is null.
     */
    internal fun updateEmptyState(empty: Boolean) {
        if (empty) {
            binding?.let { binding ->
                showEmptyView(binding)
            }
        } else {
            binding?.let { binding ->
                showListView(binding)
            }
        }
    }

    private fun showListView(binding: FragmentFavoriteChildBinding) {
        binding.srlRefresh.isVisible = true
        binding.emptyView.root.isVisible = false
    }

    private fun showEmptyView(binding: FragmentFavoriteChildBinding) {
        binding.srlRefresh.isVisible = false
        val emptyBinding = binding.emptyView
        emptyBinding.root.isVisible = true
        emptyBinding.tvContent.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_empty_favorite, 0, 0
        )
        emptyBinding.tvContent.text = "还没有收藏过的人 可以去相亲广场看看"
        emptyBinding.actionButton.text = "去相亲广场"
        // Pins the message to the top of its constraint area with a 10 dp top margin.
        emptyBinding.tvContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            verticalBias = 0f
            topMargin = this@FavoriteChildFragment.dp(10)
        }
        // Asks the view model to open home, then leaves this screen.
        emptyBinding.actionButton.setOnClickListener {
            viewModel.openHome()
            findNavController().navigateUp()
        }
    }

    class ContactPagingAdapter(
        private val requestManager: RequestManager,
        private val provider: ViewPreloadSizeProvider<String>,
        private val listener: ChildCardListener,
        private val hideListener: HiddenCardHolder.HiddenCardListener
    ) : PagingDataAdapter<FavoriteViewModel.CardUi, RecyclerView.ViewHolder>(ItemDiffCallback()),
        ListPreloader.PreloadModelProvider<String> {

        // Up to three photo URLs of a card, preferring the medium size
        override fun getPreloadItems(position: Int): List<String> {
            // Bounds check first; peek reads an item without triggering a page load, unlike
            // getItem.
            if (position >= 0 && position < itemCount) {
                val item = peek(position)
                if (item is FavoriteViewModel.CardUi.Card) {
                    // Takes at most three photos, and from each picks medium, then large, then
                    // small. Photos with none of these are dropped.
                    return item.childInfo.child.feedBigCardPhotos2(item.isSelfVip)
                        ?.take(3)
                        ?.mapNotNull { it.medium ?: it.large ?: it.small }
                        ?: emptyList()
                }
            }
            return emptyList()
        }

        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            // An empty URL yields no request, so the preloader skips it.
            return item.takeIf { it.isNotEmpty() }?.let { requestManager.load(it) }
        }

        override fun getItemViewType(position: Int): Int {
            // Cards map to 0 and tips to 1. Errors and null placeholders share Int.MAX_VALUE,
            // which onCreateViewHolder turns into a placeholder holder.
            return when(getItem(position)) {
                is FavoriteViewModel.CardUi.Card -> 0
                is FavoriteViewModel.CardUi.Tip -> 1
                is FavoriteViewModel.CardUi.Error -> Int.MAX_VALUE
                null -> Int.MAX_VALUE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // Only cards in a ChildCardViewHolder are bound; tip and placeholder holders keep the
            // state they were created with.
            if (item != null && holder is ChildCardViewHolder) {
                when(item) {
                    is FavoriteViewModel.CardUi.Card -> {
                        holder.bindChild(item.childInfo.child, item.parameter, selfVip = item.isSelfVip)
                    }
                    is FavoriteViewModel.CardUi.Error -> {

                    }
                    is FavoriteViewModel.CardUi.Tip -> {

                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                0 -> ChildCardViewHolder(parent, requestManager, provider, listener, hideListener)
                1 -> TipViewHolder(parent)
                else -> PlaceholderViewHolder(parent)
            }
        }

        companion object
    }

    private class ItemDiffCallback: DiffUtil.ItemCallback<FavoriteViewModel.CardUi>() {
        override fun areItemsTheSame(
            oldItem: FavoriteViewModel.CardUi,
            newItem: FavoriteViewModel.CardUi
        ): Boolean {
            // Cards match by childId, so an updated card is treated as a change to the same row.
            // Any other pair matches when both are the same subtype, for example two Tip items.
            return if (oldItem is FavoriteViewModel.CardUi.Card && newItem is FavoriteViewModel.CardUi.Card) {
                oldItem.childInfo.child.childId == newItem.childInfo.child.childId
            } else {
                oldItem::class.java == newItem::class.java
            }
        }
        override fun areContentsTheSame(
            oldItem: FavoriteViewModel.CardUi,
            newItem: FavoriteViewModel.CardUi
        ): Boolean {
            // Relies on the item classes' equals to decide whether a matched row needs rebinding.
            return oldItem == newItem
        }
    }

    companion object
}
