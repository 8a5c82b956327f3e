/*
 * Shows the contacted-people list as a paged, swipe-to-refresh RecyclerView with a title bar, an
 * empty state and per-card actions. onCreateView builds ContactAdapter and wraps it in a
 * ConcatAdapter behind a placeholder and a retry footer, then starts coroutines tied to the view
 * lifecycle that submit viewModel.posts pages and watch load states. Those load states decide the
 * empty state, stop the refresh spinner and report errors. Hiding a card and confirming deletion
 * from the more-actions dialog both go through delete, which calls viewModel.markChildRead behind
 * a loading dialog.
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
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import app.ui.FragmentResultHelper
import app.ui.ViewHelper as ViewClickHelper
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.contact.ContactedViewModel.ContactItem
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import app.dialog.ActionDialogFragment as LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ext.RecyclerViewHelper
import app.ui.ext.showLoading
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.widget.recycler.UnknownMessageViewHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import app.res.NavActions
import com.dordenix.garvelor.R
import databinding.FragmentContactedChildBinding as RefreshListBinding
import app.net.asMergedLoadStates
import app.error.ErrorReporter
import app.ext.glideWith
import app.child.Child
import app.feed.card.SkuContactPresenter
import com.bumptech.glide.util.ViewPreloadSizeProvider
import app.home.banner.ChildActionListener as ChildCardClickListener
import app.home.banner.HiddenCardHolder
import app.contact.messagetab.HiltContactedChildFragment as Hilt_ContactedChildFragment
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import app.viewholder.ChildCardViewHolder
import app.viewholder.EmptyViewHolder

@AndroidEntryPoint
class ContactedChildFragment : Hilt_ContactedChildFragment() {

    companion object

    val viewModel: ContactedViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; the coroutines below capture the local
     * binding instead of reading this field.
     */
    private var binding: RefreshListBinding? = null

    /**
     * One instance is shared by the card presenter, the more-action navigation and runStrategy, so
     * all of them carry the same page tag.
     */
    private val trackParam = CallTrackParam("contactPage", isFromContactPage = true)

    /**
     * The presenter gets three callbacks: a goods-info dialog, a strategy run that suspends until
     * runStrategy's flow emits its first value, and a favourite toggle that passes the caller's
     * block through.
     */
    private val listener = object : SkuContactPresenter(this, {
        viewModel.showGoodInfoDialog()
    }, {
        viewModel.runStrategy(it.childId, trackParam).first()
    }, { child, block ->
        viewModel.toggleFavorite(child, "contactPage", block)
    }, trackParam) {
        // Opens the more-actions dialog for this child, then listens for its result under the same
        // request key, scoped to the contactedChildFragment destination id.
        override fun onMoreClick(child: Child) {
            findNavController().navigate(
                NavActions.actionToCardMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.contactedActions(),
                    trackParam,
                    "REQUEST_KEY_MORE_FROM_CONTACTED"
                )
            )
            // Only the MORE_TYPE_DELETE result is handled: it asks for confirmation, and only the
            // positive button calls delete with the child id read back from the result. Any other
            // type is ignored.
            with(FragmentResultHelper) { this@ContactedChildFragment.setFragmentResultListener(
                R.id.contactedChildFragment,
                "REQUEST_KEY_MORE_FROM_CONTACTED"
            ) { _, result ->
                when (CardMoreActionDialogFragment.getMoreType(result)) {
                    "MORE_TYPE_DELETE" -> {
                        AlertDialog.Builder(
                            requireContext(),
                            R.style.Theme_GarveLor_Dialog_Alert
                        ).setMessage("将此人从联系人中删除？").setNegativeButton("取消") { _, _ ->

                        }.setPositiveButton("删除此人") { _, _ ->
                            delete(CardMoreActionDialogFragment.getChildId(result))
                        }.setCancelable(true).show()
                    }
                    else -> {}
                }
            } }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = RefreshListBinding.inflate(inflater, container, false)
        // When this fragment is nested inside MessageRootListFragment, its own title bar is
        // hidden.
        if (parentFragment is MessageRootListFragment) {
            binding.titleBar.root.visibility = View.GONE
        }
        this.binding = binding
        binding.titleBar.tvTitle.text = "联系人"
        with(ViewClickHelper) {
            binding.titleBar.ivBack.setDebouncedClickListener {
                findNavController().navigateUp()
            }
        }
        // The list container starts visible; whether it swaps to the empty state is decided only
        // after a refresh completes.
        showContent(binding)
        // Records the size of the card image views so the preloader below can request images at
        // that size.
        val modelProvider = ViewPreloadSizeProvider<String>()
        val pagerListener = object : HiddenCardHolder.HiddenCardListener {
            override fun onHide(child: Child) {
                delete(child.childId)
            }
        }
        val adapter =
            ContactAdapter(glideWith(), modelProvider, listener, pagerListener)
        // Preloads images for up to 10 items ahead while scrolling, using ContactAdapter as the
        // model provider.
        val scrollListener =
            RecyclerViewPreloader(glideWith(), adapter, modelProvider, 10)
        binding.recyclerView.addOnScrollListener(scrollListener)
        // The PlaceholderAdapter sits before the paged items, and the load-state footer shows a
        // retry control that drives the same adapter.
        binding.recyclerView.adapter = ConcatAdapter(
            PlaceholderAdapter(), adapter.withLoadStateFooter(RetryLoadStateAdapter(adapter))
        )
        with(RecyclerViewHelper) { binding.recyclerView.disableAnimations() }
        // A pull only starts a Paging refresh; the spinner is stopped by the load-state collectors
        // below when the refresh finishes or fails.
        binding.srlRefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                adapter.refresh()
            }
        }

        // The RecyclerView does not restore its saved scroll position until the adapter has items,
        // so a restore is not lost on an empty first page.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        // 监听刷新事件，如果没有数据，显示提示
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Waits 300 ms after a refresh settles into NotLoading before reading itemCount, so
            // short-lived intermediate counts do not flip the empty state.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .debounce(300)
                .collectLatest {
                    updateEmptyState(binding, adapter.itemCount == 0)
                    binding.srlRefresh.finishRefresh()
                }
        }


        // 监听视图更新
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest cancels a pending submission when newer PagingData arrives;
            // waitBlockAnim on the root view is called before each submitData.
            viewModel.posts.collectLatest {
                binding.root.waitBlockAnim()
                adapter.submitData(it)
            }
        }

        // 监听刷新数据更新
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Uses the merged load states, so the spinner stops once the combined refresh state
            // reaches NotLoading.
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collectLatest {
                    binding.srlRefresh.finishRefresh()
                }
        }


        //如果错误，显示
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // dropWhile skips every state before the first refresh Loading, so only errors from a
            // real refresh are reported. For example, Error, then Loading, then Error reports just
            // the second Error.
            adapter.loadStateFlow.asMergedLoadStates()
                .distinctUntilChangedBy { it.refresh }
                .dropWhile { it.refresh !is LoadState.Loading }
                .filter { it.refresh is LoadState.Error }
                .collect {
                    binding.srlRefresh.finishRefresh()
                    // The cast cannot fail, because the filter above only lets refresh Error
                    // states through.
                    val error = it.refresh as LoadState.Error
                    ErrorReporter.report(error.error)
                }
        }
        return binding.root
    }

    fun updateEmptyState(binding: RefreshListBinding, isEmpty: Boolean) {
        if (isEmpty) {
            showEmptyState(binding)
        } else {
            showContent(binding)
        }
    }

    fun showContent(binding: RefreshListBinding) {
        binding.srlRefresh.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * Hides the list and shows the empty message; the action button asks the view model to
     * navigate home, then pops this screen.
     */
    fun showEmptyState(binding: RefreshListBinding) {
        binding.srlRefresh.visibility = View.GONE
        binding.emptyState.apply {
            root.visibility = View.VISIBLE
            messageText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_contacted, 0, 0)
            messageText.text = "还没有联系过的人 可以去相亲广场看看"
            actionButton.text = "去相亲广场"
            actionButton.setOnClickListener {
                viewModel.navigateHome()
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Does nothing unless the fragment is at least STARTED. The call is queued until the view
     * lifecycle is resumed, and markChildRead runs behind a loading dialog. Exceptions from that
     * block are reported instead of thrown.
     */
    private fun delete(
        childId: Long
    ) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    val loadingDialog = LoadingDialog()
                    loadingDialog.showLoading(childFragmentManager) {
                        viewModel.markChildRead(childId)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * A paged adapter of ContactItem that also feeds image URLs to the Glide preloader. Card view
     * holders receive the same request manager and size provider as the preloader, so preloaded
     * requests can match the ones they make.
     */
    class ContactAdapter(
        private val requestManager: RequestManager,
        private val provider: ViewPreloadSizeProvider<String>,
        private val listener: ChildCardClickListener,
        private val hideListener: HiddenCardHolder.HiddenCardListener,
    ) : PagingDataAdapter<ContactItem, RecyclerView.ViewHolder>(ContactDiffCallback()),
        ListPreloader.PreloadModelProvider<String> {


        companion object {
            const val VIEW_TYPE_CHILD_CARD = 0
            const val VIEW_TYPE_TIP = 1
        }

        /**
         * Uses peek, which does not trigger Paging loads the way getItem does. It returns no URL
         * for out-of-range positions, Tip items and null placeholders. A card unlocked for the
         * viewer uses the normal cover and a locked one uses the blur cover, taking small, then
         * medium, then large. If all three are null the result is an empty string, which
         * getPreloadRequestBuilder turns into no request.
         */
        override fun getPreloadItems(position: Int): List<String> {
            return if (position in 0 until itemCount) {
                val item = peek(position)
                item?.let {
                    if (it is ContactItem.SmallCardUi) {
                        val child = it.child
                        val isOpen = child.unLock2(it.selfVip)
                        val uri = if (isOpen) {
                            child.userPhotoCover?.normal
                        } else {
                            child.userPhotoCover?.blur
                        }
                        if (uri != null) {
                            val url = uri.small ?: uri.medium ?: uri.large
                            listOf(url ?: "")
                        } else {
                            listOf()
                        }
                    } else {
                        listOf()
                    }
                } ?: listOf()
            } else {
                listOf()
            }
        }

        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            return if (item.isNotEmpty()) {
                requestManager.load(item)
            } else {
                null
            }
        }

        override fun getItemViewType(position: Int): Int {
            // A null placeholder maps to Int.MAX_VALUE, which onCreateViewHolder turns into
            // UnknownMessageViewHolder.
            val item = getItem(position) ?: return Int.MAX_VALUE
            return when (item) {
                is ContactItem.SmallCardUi -> VIEW_TYPE_CHILD_CARD
                is ContactItem.Tip -> VIEW_TYPE_TIP
            }
        }

        /**
         * Only ChildCardViewHolder is bound, and only with a SmallCardUi item; tip and unknown
         * holders are left as they are.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                when (holder) {
                    is ChildCardViewHolder -> {
                        (item as? ContactItem.SmallCardUi)?.let {
                            holder.bindChild(
                                it.child, it.parameter,
                                selfVip = it.selfVip
                            )
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {

                VIEW_TYPE_CHILD_CARD -> {
                    ChildCardViewHolder(
                        parent,
                        requestManager,
                        provider,
                        listener,
                        hideListener
                    )
                }
                VIEW_TYPE_TIP -> EmptyViewHolder(parent)
                else -> UnknownMessageViewHolder(parent)
            }

        }

    }

    //优化刷新，防止item抖动
    class ContactDiffCallback : DiffUtil.ItemCallback<ContactItem>() {

        /**
         * Two cards are the same item when their childId matches. Any other pair matches when both
         * have the same class, so two Tip items count as the same item.
         */
        override fun areItemsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
            return if (oldItem is ContactItem.SmallCardUi && newItem is ContactItem.SmallCardUi) {
                oldItem.child.childId == newItem.child.childId
            } else {
                oldItem::class.java == newItem::class.java
            }
        }

        /**
         * Relies on ContactItem equality, so any changed field in a card's data causes a rebind.
         */
        override fun areContentsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
            return oldItem == newItem
        }
    }
}
