/*
 * Shows a paged list of the people who favorited the current user, with pull-to-refresh, Glide
 * image preloading, an empty state and a way to remove people from the list. onCreateView inflates
 * the binding and wires FavoriteAdapter into a ConcatAdapter behind a placeholder and ahead of a
 * retry footer. It then starts coroutines that submit viewModel.posts to the adapter and watch the
 * adapter's load states to end refreshes, switch the empty view and report errors. Removal starts
 * either from the more-action dialog result or from a card's hide callback, and both end in
 * delete().
 */
package com.dordenix.garvelor.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.contact.messagetab.HiltBeFavoriteChildFragment
import databinding.FragmentBeFavoriteChildBinding as HomeFragmentBinding
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.contact.BeFavoriteViewModel.FavoriteItem
import com.dordenix.garvelor.ui.contact.BeFavoriteViewModel.FavoriteItem.SmallCardUi
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import app.dialog.ActionDialogFragment
import app.ui.ext.RecyclerViewHelper
import app.ui.ext.showLoading
import app.ext.glideWith
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.home.banner.ChildActionListener
import app.home.banner.HiddenCardHolder
import app.net.asMergedLoadStates
import app.child.Child
import com.bumptech.glide.util.ViewPreloadSizeProvider as ImageSizeProvider
import app.feed.card.SkuContactPresenter
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.widget.recycler.UnknownMessageViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import app.error.ErrorReporter
import res.DrawableIds
import app.res.NavActions
import app.res.ResourceIds
import app.res.StringResources
import app.scroll.PreloadScrollListener
import app.ui.FragmentResultHelper
import app.ui.ViewHelper
import app.viewholder.ChildCardViewHolder
import app.viewholder.EmptyViewHolder

class BeFavoriteChildFragment : HiltBeFavoriteChildFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the
     * destroyed view hierarchy.
     */
    private var binding: HomeFragmentBinding? = null
    private val viewModel by viewModels<BeFavoriteViewModel>()

    /**
     * One tracking parameter shared by the presenter, strategy resolution and the more-action
     * navigation, so events from this screen carry the same page name and the be-favorite flag.
     */
    private val trackParam = CallTrackParam(
        "favoritedPage",
        isFromBeFavoritePage = true
    )
    /**
     * Card action handler passed to every ChildCardViewHolder. The constructor lambdas route the
     * info dialog, strategy lookup and favorite toggling to the view model; strategy lookup takes
     * only the flow's first value.
     */
    private val adapterListener = object : SkuContactPresenter(
        this,
        {
            viewModel.showGoodInfoDialog()
        },
        {
            viewModel.resolveStrategy(it, trackParam).first()
        },
        { child, cb ->
            viewModel.toggleFavorite(child, "favoritedPage", cb)
        },
        trackParam
    ) {
        // Opens the more-action dialog for the card and listens for its result under
        // REQUEST_KEY_MORE_FROM_BE_FAVORITE; only a delete choice leads to the confirmation
        // dialog.
        override fun onMoreClick(child: Child) {
            findNavController().navigate(
                NavActions.requireTieValueChildId(
                    child.childId,
                    types = CardMoreActionDialogFragment.defaultTypes(),
                    parameter = trackParam,
                    requestKey = REQUEST_KEY_MORE_FROM_BE_FAVORITE
                )
            )
            // The dialog reports its choice through this request key, and the listener is
            // registered again on each more click.
            with(FragmentResultHelper) { this@BeFavoriteChildFragment.setFragmentResultListener(
                ResourceIds.resultDestinationId,
                REQUEST_KEY_MORE_FROM_BE_FAVORITE
            ) { _, bundle ->
                if (CardMoreActionDialogFragment.moreTypeOf(bundle) == "MORE_TYPE_DELETE") {
                    // The negative button only dismisses; the positive button removes the person.
                    AlertDialog.Builder(
                        requireContext(),
                        StringResources.dialogTheme
                    ).setMessage("将此人从收藏我的删除？")
                        .setNegativeButton("取消") { _, _ ->

                        }
                        .setPositiveButton("删除此人") { _, _ ->
                            // only act while the fragment is at least started
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                // The id is read from the result bundle, not from the card that
                                // was clicked.
                                val childId =
                                    CardMoreActionDialogFragment.childIdOf(bundle)
                                delete(childId)
                            }
                        }
                        .setCancelable(true)
                        .show()
                }
            } }
        }
    }

    /**
     * Removes one person by id: it waits until the view is resumed, shows a loading dialog while
     * removeChild runs, and reports any exception instead of letting it escape the coroutine. It
     * is used by both the dialog delete and the card hide callback.
     */
    private fun delete(childId: Long) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.removeChild(childId)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HomeFragmentBinding.inflate(inflater, container, false).apply {
            // Inside MessageRootListFragment the back bar is hidden; elsewhere it shows the title
            // and navigates up on a debounced click.
            if (parentFragment is MessageRootListFragment) {
                footerBinding.root.visibility = View.GONE
            }
            binding = this
            footerBinding.run {
                tvTitle.text = "收藏我的"
                ViewHelper.setDebouncedClickListener(ivBack) {
                    findNavController().navigateUp()
                }
            }
            // Starts in list mode; the empty header only replaces it once a refresh settles with
            // zero items.
            showList()
            // The same size provider goes to the card holders and the preload listener, so
            // preloaded images are requested at the size the cards measure.
            val provider = ImageSizeProvider<String>()
            val adapter = FavoriteAdapter(glideWith(), provider, adapterListener, object : HiddenCardHolder.HiddenCardListener {
                override fun onHide(child: Child) {
                    delete(child.childId)
                }
            })
            // Drives the adapter's getPreloadItems and getPreloadRequestBuilder from scroll events
            // through Glide.
            val scrollListener = PreloadScrollListener(
                glideWith(),
                adapter,
                provider,
                10
            )
            recyclerView.addOnScrollListener(scrollListener)
            // The placeholder adapter comes before the paged list, and the retry footer after it
            // follows the adapter's append state.
            recyclerView.adapter = ConcatAdapter(
                PlaceholderAdapter(),
                adapter.withLoadStateFooter(
                    RetryLoadStateAdapter(adapter)
                )
            )
            with(RecyclerViewHelper) { recyclerView.disableAnimations() }
            srlRefresh.setOnRefreshListener {
                onRefreshRequested(adapter, it)
            }
            // PREVENT_WHEN_EMPTY holds back restoring the scroll position until paging has
            // delivered items.
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            // Each time the refresh state becomes NotLoading and stays so for 300 ms, this checks
            // itemCount to pick the empty or list view and ends the pull-to-refresh animation.
            // Because of distinctUntilChangedBy on refresh, append-only updates do not trigger it.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh is LoadState.NotLoading }
                    .debounce(300)
                    .collect {
                        this@apply.toggleEmpty(adapter.itemCount == 0)
                        srlRefresh.finishRefresh()
                    }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // collectLatest drops the wait and submit of an older PagingData when a newer one
                // arrives; waitBlockAnim runs before each submit.
                viewModel.posts.collectLatest {
                    root.waitBlockAnim()
                    adapter.submitData(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // Ends the refresh animation on the merged NotLoading state, without the 300 ms
                // debounce used above.
                adapter.loadStateFlow.asMergedLoadStates()
                    .distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh is LoadState.NotLoading }
                    .collectLatest {
                        srlRefresh.finishRefresh()
                    }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // On a refresh error, this stops the spinner and reports the error; the cast holds
                // because only Error states pass the filter.
                adapter.loadStateFlow
                    .asMergedLoadStates()
                    .distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh !is LoadState.Loading }
                    .filter { it.refresh is LoadState.Error }
                    .collect {
                        srlRefresh.finishRefresh()
                        ErrorReporter.report((it.refresh as LoadState.Error).error)
                    }
            }

        }.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The event is not used. adapter.refresh() reloads from the first page, and the collectors in
     * onCreateView end the spinner once the refresh settles.
     */
    private fun onRefreshRequested(
        adapter: FavoriteAdapter,
        event: RefreshEvent
    ) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            adapter.refresh()
        }
    }

    /**
     * List mode: the refresh layout is visible and the empty header is hidden.
     */
    private fun HomeFragmentBinding.showList() {
        srlRefresh.visibility = View.VISIBLE
        headerBinding.root.visibility = View.GONE
    }

    /**
     * Asks the view model to go home, then pops this screen.
     */
    private fun onGoToSquareClick(v: View) {
        viewModel.navigateHome()
        findNavController().navigateUp()
    }

    /**
     * Empty mode hides the list and fills the header with an icon, a message and a button that
     * calls onGoToSquareClick.
     */
    private fun HomeFragmentBinding.showEmpty() {
        srlRefresh.visibility = View.GONE
        headerBinding.run {
            root.visibility = View.VISIBLE
            messageText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                DrawableIds.emptyFavoriteIcon,
                0,
                0
            )
            messageText.text = "还没有人收藏你 可以去相亲广场看看"
            actionButton.text = "去相亲广场"
            actionButton.setOnClickListener {
                onGoToSquareClick(it)
            }
        }
    }

    private fun HomeFragmentBinding.toggleEmpty(empty: Boolean) {
        if (empty) {
            showEmpty()
        } else {
            showList()
        }
    }

    /**
     * Paging adapter that is also Glide's preload model provider. The view types are 0 for
     * SmallCardUi, 1 for Tip, and Int.MAX_VALUE for a null item, which falls to
     * UnknownMessageViewHolder.
     */
    class FavoriteAdapter(
        val requestManager: RequestManager,
        private val preloadProvider: ImageSizeProvider<String>,
        private val adapterListener: ChildActionListener,
        private val hideListener: HiddenCardHolder.HiddenCardListener
    ) : PagingDataAdapter<FavoriteItem, RecyclerView.ViewHolder>(FavoriteDiffCallback()), ListPreloader.PreloadModelProvider<String> {

        /**
         * Returns at most one URL. Positions outside the list and items that are not cards give an
         * empty list, and peek reads the item without triggering page loads. The normal cover is
         * used when unLock2(isSelfVip) is true and the blurred one otherwise, and within it small,
         * then medium, then large is chosen. For example, a cover with only medium set yields
         * medium, and with none set the result is an empty string.
         */
        override fun getPreloadItems(position: Int): List<String> {
            if (position !in 0 until itemCount) {
                return emptyList()
            }
            val item = peek(position)
            if (item !is SmallCardUi) {
                return emptyList()
            }
            val photo = if (item.child.unLock2(item.isSelfVip)) {
                item.child.userPhotoCover?.normal
            } else {
                item.child.userPhotoCover?.blur
            } ?: return emptyList()
            val url = photo.small ?: photo.medium ?: photo.large ?: ""
            return listOf(url)
        }

        /**
         * An empty URL gives no request, so Glide skips preloading that item.
         */
        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            return requestManager.let {
                val url = item.ifEmpty { null }
                if (url != null) {
                    it.load(url)
                } else {
                    null
                }
            }
        }

        /**
         * A null item, such as a placeholder, maps to Int.MAX_VALUE, which no known view type
         * uses.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position) ?: return Int.MAX_VALUE) {
                is FavoriteItem.SmallCardUi -> 0
                is FavoriteItem.Tip -> 1
            }
        }

        /**
         * Only card holders are bound. A null item, or a non-card item landing in a card holder,
         * leaves the holder unchanged.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) ?: return
            when (holder) {
                is ChildCardViewHolder -> {
                    val param = item.takeIf { it is SmallCardUi } as? SmallCardUi ?: return
                    holder.bindChild(param.child, param.parameter, selfVip = param.isSelfVip)
                }
            }
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> ChildCardViewHolder(
                    parent,
                    requestManager,
                    preloadProvider,
                    adapterListener,
                    hideListener = hideListener
                )
                1 -> EmptyViewHolder(parent)
                else -> UnknownMessageViewHolder(parent)
            }

        }
    }

    /**
     * Cards match by childId, so an updated card is treated as the same row. Other items match by
     * class alone, so any two Tip items count as the same item. Contents compare with equals.
     */
    class FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteItem>() {
        override fun areItemsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean {
            return if (oldItem is SmallCardUi && newItem is SmallCardUi) {
                oldItem.child.childId == newItem.child.childId
            } else {
                oldItem::class == newItem::class
            }
        }

        override fun areContentsTheSame(oldItem: FavoriteItem, newItem: FavoriteItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Used both when opening the more-action dialog and when listening for its result, so both
         * must use this same value.
         */
        private const val REQUEST_KEY_MORE_FROM_BE_FAVORITE = "REQUEST_KEY_MORE_FROM_BE_FAVORITE"

    }
}
