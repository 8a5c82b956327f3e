/*
 * Shows a paged list of visitor cards with pull-to-refresh, an empty-state layout and a retry
 * footer. onCreateView wires a paging adapter behind a placeholder adapter and a load-state
 * footer, then starts three coroutines on the view lifecycle: one feeds viewModel.posts into the
 * adapter, one combines the refresh load state with the visit count to switch between the list and
 * empty layouts, and one reports refresh errors. Cards that attach to the window are queued on the
 * injected RevealQueue, which onPause flushes. Hiding a card runs viewModel.saveChild behind a
 * loading dialog, and the list's click callbacks share one CallTrackParam.
 */
package com.dordenix.garvelor.ui.contact

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.ChildActionListener as ChildClickListener
import app.home.banner.HiddenCardHolder
import app.ui.ext.RecyclerViewHelper
import app.res.NavActions
import com.dordenix.garvelor.R
import app.feed.card.CardUIParameter
import app.feed.card.ChildCardClickListener
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ActionTextLayoutBinding
import databinding.FragmentVisitBinding as RefreshListBinding
import databinding.TextOnlyLayoutBinding
import databinding.TextViewLayoutBinding
import app.dialog.ActionDialogFragment as LoadingDialogFragment
import app.error.ErrorReporter
import app.ui.ext.showLoading
import app.ext.glideWith
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.child.Child
import app.net.asMergedLoadStates as asLoadStates
import com.bumptech.glide.util.ViewPreloadSizeProvider as ViewSizeProvider
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.widget.recycler.UnknownMessageViewHolder
import util.getColorCompat as color
import app.scroll.PreloadScrollListener
import app.text.SpanTextBuilder
import app.contact.messagetab.HiltVisitFragment as BaseFragment
import app.contact.messagetab.VisitFragmentArgs
import app.ui.RevealQueue
import javax.inject.Inject
import app.ui.ViewHelper as ViewClicks
import app.viewholder.ChildCardItemViewHolder
import app.viewholder.ChildCardViewHolder

class VisitFragment : BaseFragment() {

    private var binding: RefreshListBinding? = null
    @Inject
    lateinit var reveal: RevealQueue
    private val viewModel by viewModels<VisitViewModel>()
    /**
     * Shared by the adapter listener's constructor and the more-action navigation, so both carry
     * the same visitor-source tracking data.
     */
    private val callTrackParam = CallTrackParam("visitor", isFromVisit = true)

    val navArgs by navArgs<VisitFragmentArgs>()
    /**
     * Passes ChildCardClickListener callbacks that open the good-info dialog, suspend until the
     * first value of loadStrategy for the clicked child's id, and ignore a two-argument callback.
     * The object also implements ChildClickListener, so it can serve as the delegate for
     * contactListener.
     */
    private val adapterListener = object : ChildCardClickListener(
        this@VisitFragment,
        { viewModel.showGoodInfoDialog() },
        { child -> viewModel.loadStrategy(child.childId, callTrackParam).first() },
        { _, _ -> },
        callTrackParam
    ), ChildClickListener {
        // Opens the card's more-action dialog, passing a request key that is specific to this
        // screen.
        override fun onMoreClick(child: Child) {
            findNavController().navigate(
                NavActions.actionToCardMoreAction(
                    child.childId,
                    CardMoreActionDialogFragment.sourceOfMore(),
                    callTrackParam,
                    "REQUEST_KEY_MORE_FROM_VISIT"
                )
            )
        }
    }
    /**
     * Kept on the fragment rather than the view, so when the view is recreated from the back stack
     * the auto-refresh in onCreateView does not run again.
     */
    private var needsInitialRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance and records navArgs.form as the entry source.
        SensorsAnalytics.trackEvent(
            "visitorList",
            "viewFromString" to navArgs.form
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RefreshListBinding.inflate(inflater, container, false).apply {
            // When the list is nested in MessageRootListFragment, that parent supplies the header,
            // so this one is hidden.
            if (parentFragment is MessageRootListFragment) {
                header.root.isVisible = false
            }
            header.tvTitle.text = "谁看过我"
            with(ViewClicks) {
                header.ivBack.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }
            bindEmptyLayout(emptyLayout)

            val sizeProvider = ViewSizeProvider<String>()
            // Every ChildClickListener call is forwarded to adapterListener except
            // onChildSelected.
            val contactListener = object : ChildClickListener by adapterListener {
                // A card still locked for this viewer takes the contact path instead of the detail.
                override fun onChildSelected(child: Child) {
                    if (viewModel.canOpenChild(child)) adapterListener.onCallClicked(child)
                    else adapterListener.onChildSelected(child)
                }
            }
            val hideListener = object : HiddenCardHolder.HiddenCardListener {
                override fun onHide(child: Child) {
                    delete(child)
                }
            }
            val attachListener = object : VisitAdapter.AttachListener {
                override fun onAttach(position: Int, child: Child) {
                    reveal.queueReveal(position, child, 12)
                }
            }
            // The same sizeProvider goes to the adapter, which passes it to its card holders, and
            // to the scroll listener, so preloads use the measured view size.
            val adapter = VisitAdapter(glideWith(), sizeProvider, contactListener, hideListener, attachListener)
            recyclerView.addOnScrollListener(
                PreloadScrollListener(
                    glideWith(),
                    adapter,
                    sizeProvider,
                    10
                )
            )

            val placeholderAdapter =
                PlaceholderAdapter()
            val footerAdapter =
                RetryLoadStateAdapter(
                    adapter
                )
            // The placeholder adapter sits before the paged items. The retry footer follows them
            // and reflects the adapter's append state.
            recyclerView.adapter = ConcatAdapter(placeholderAdapter, adapter.withLoadStateFooter(footerAdapter))
            with(RecyclerViewHelper) { recyclerView.disableAnimations() }
            // The refresh call waits until the view is resumed, so a pull made while paused takes
            // effect only on return.
            srlRefresh.setOnRefreshListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    adapter.refresh()
                }
            }
            // Scroll position is not restored until the adapter has items, which keeps a saved
            // position from being lost on an empty first page.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // collectLatest cancels a pending submission when a newer PagingData arrives. Each
                // submission first waits for root.waitBlockAnim to return.
                viewModel.posts.collectLatest {
                    root.waitBlockAnim()
                    adapter.submitData(it)
                }
            }

            val itemCountFlow = MutableStateFlow(-1)
            adapter.addOnPagesUpdatedListener { itemCountFlow.value = adapter.itemCount }

            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // Emits again whenever either the distinct refresh state or the visit count
                // changes, and collectLatest acts only on the newest pair. For example, a count of
                // 0 with NotLoading shows the empty layout, while a count of 0 with Loading still
                // shows the list.
                combine(
                    adapter.loadStateFlow.map { it.refresh }.distinctUntilChangedBy { it },
                    viewModel.getVisitCount()
                ) { refresh, count -> count to refresh }
                    .collectLatest { (count, refresh) ->
                        val isEmpty = count == 0 && refresh is LoadState.NotLoading
                        if (isEmpty) {
                            showEmptyLayout(this@apply)
                        } else {
                            showRefreshLayout(this@apply)
                        }
                        // Any refresh state other than Loading stops the pull-to-refresh
                        // indicator.
                        if (refresh is LoadState.Loading) {
                            if (isEmpty && !srlRefresh.isRefreshing) {
                                srlRefresh.autoRefreshAnimationOnly()
                            }
                        } else {
                            srlRefresh.finishRefresh()
                        }
                    }
            }

            // Report refresh errors once a load has started
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // distinctUntilChangedBy stops the same refresh state from being reported twice.
                // dropWhile skips any states seen before the first Loading, so an error left from
                // earlier is ignored. After that first Loading, every later error passes through.
                adapter.loadStateFlow.asLoadStates()
                    .distinctUntilChangedBy { it.refresh }
                    .dropWhile { it.refresh !is LoadState.Loading }
                    .filter { it.refresh is LoadState.Error }
                    .collect { states ->
                        srlRefresh.finishRefresh()
                        // The filter above ensures that refresh is an Error here.
                        val error = states.refresh as LoadState.Error
                        ErrorReporter.report(error.error)
                    }
            }

            // Triggers the first load through the refresh layout, which then calls adapter.refresh
            // through the listener set above.
            if (needsInitialRefresh) {
                srlRefresh.autoRefresh()
                needsInitialRefresh = false
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Sends the reveals queued by onAttach while the list was visible.
        reveal.flush()
    }

    /**
     * Ignores hide requests that arrive before the fragment is started. Otherwise it waits until
     * the view is resumed and shows a loading dialog while viewModel.saveChild runs. A failure is
     * reported rather than rethrown, and the list is not changed here.
     */
    private fun delete(child: Child) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    LoadingDialogFragment().showLoading(childFragmentManager) {
                        viewModel.saveChild(child)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    fun bindEmptyLayout(layout: ActionTextLayoutBinding) {
        val tvContent = layout.tvContent
        // A zero resource id would leave the top drawable slot empty instead of loading a
        // drawable.
        val drawableRes = R.drawable.ic_empty_placeholder
        // Sets only the top drawable, keeping the other three
        tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tvContent.compoundDrawablesRelative[0],
            if (drawableRes == 0) null else AppCompatResources.getDrawable(tvContent.context, drawableRes),
            tvContent.compoundDrawablesRelative[2],
            tvContent.compoundDrawablesRelative[3]
        )
        layout.tvContent.textSize = 14f
        // Both lines of the empty message use the same muted colour, and the second line starts
        // after a newline.
        layout.tvContent.text = SpanTextBuilder()
            .append("目前还没有家长访问您，去首页看看吧")
            .foregroundColor(color(R.color.colorLowerD))
            .append("\n（仅展示功能上线后的访客记录）")
            .foregroundColor(color(R.color.colorLowerD))
            .build()
        layout.actionButton.text = "去首页"
        layout.actionButton.setOnClickListener { goHome(it) }
    }

    private fun showRefreshLayout(binding: RefreshListBinding) {
        binding.srlRefresh.isVisible = true
        binding.emptyLayout.root.isVisible = false
    }

    private fun showEmptyLayout(binding: RefreshListBinding) {
        binding.srlRefresh.isVisible = false
        binding.emptyLayout.root.isVisible = true
    }

    private fun goHome(view: View) {
        // The view model's goHome runs before this screen pops, and the click is tracked
        // afterwards.
        viewModel.goHome()
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object

    /**
     * Paging adapter for visitor list items. It also gives the Glide preloader one cover URL per
     * card position, and it reports each card that attaches through AttachListener.
     */
    class VisitAdapter(
        private val requestManager: RequestManager,
        private val provider: ViewSizeProvider<String>,
        private val listener: ChildClickListener,
        private val hideListener: HiddenCardHolder.HiddenCardListener,
        private val attach: AttachListener
    ) : PagingDataAdapter<VisitViewModel.ListItem, RecyclerView.ViewHolder>(DiffCallback()),
        ListPreloader.PreloadModelProvider<String> {

        /**
         * Uses peek so that preloading does not trigger page loads. Unlocked cards preload the
         * normal cover and locked cards preload the blurred one, choosing the first size present
         * in the order small, medium, large. For example, with small null and medium "m", the
         * result is ["m"]. If all three sizes are null it gives "", and getPreloadRequestBuilder
         * then skips it.
         */
        override fun getPreloadItems(position: Int): List<String> {
            if (position >= 0 && position < itemCount) {
                when (val item = peek(position)) {
                    is VisitViewModel.ListItem.CardItem -> {
                        val photo = item.childInfo.child.userPhotoCover?.normal
                        if (photo != null) {
                            return listOf(photo.small ?: photo.medium ?: photo.large ?: "")
                        }
                    }

                    is VisitViewModel.ListItem.LockCardItem -> {
                        val photo = item.childInfo.child.userPhotoCover?.blur
                        if (photo != null) {
                            return listOf(photo.small ?: photo.medium ?: photo.large ?: "")
                        }
                    }

                    else -> {}
                }
            }
            return emptyList()
        }

        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            // An empty model gives a null builder, so nothing is preloaded for it.
            return item.takeIf { it.isNotEmpty() }?.let { requestManager.load(it) }
        }

        override fun getItemViewType(position: Int): Int {
            // These type numbers must match the cases in onCreateViewHolder. A null placeholder
            // item maps to INVALID_TYPE, which ends up as UnknownMessageViewHolder.
            return when (getItem(position)) {
                is VisitViewModel.ListItem.TipItem -> 1
                is VisitViewModel.ListItem.EmptyTipItem -> 2
                is VisitViewModel.ListItem.CardItem -> 0
                is VisitViewModel.ListItem.LockCardItem -> 3
                else -> RecyclerView.INVALID_TYPE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null placeholder item leaves the holder unbound. Each branch also checks that the
            // item's kind matches the holder, so a mismatched pair binds nothing.
            val item = getItem(position) ?: return
            when (holder) {
                is TextViewHolder -> {
                    if (item is VisitViewModel.ListItem.EmptyTipItem) {
                        holder.bindText(item.tip)
                    }
                }

                is SpannableViewHolder -> {
                    if (item is VisitViewModel.ListItem.TipItem) {
                        holder.bindText(item.tip)
                    }
                }

                is ChildCardViewHolder -> {
                    if (item is VisitViewModel.ListItem.CardItem) {
                        holder.bindChild(
                            item.childInfo.child,
                            CardUIParameter(isList = true),
                            item.childInfo.childAppend,
                            item.isSelfVip
                        )
                    }
                }

                is ChildCardItemViewHolder -> {
                    if (item is VisitViewModel.ListItem.LockCardItem) {
                        holder.bindChildInfo(
                            item.childInfo,
                            CardUIParameter(isList = true),
                            item.isSelfVip
                        )
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return when (type) {
                // Unlocked cards use ChildCardViewHolder and locked cards use
                // ChildCardItemViewHolder. Both share the request manager, size provider and
                // listeners.
                0 -> ChildCardViewHolder(
                    parent,
                    requestManager,
                    provider,
                    listener,
                    hideListener
                )

                1 -> SpannableViewHolder(parent)
                2 -> TextViewHolder(parent)
                3 -> ChildCardItemViewHolder(
                    parent,
                    requestManager,
                    provider,
                    listener,
                    hideListener
                )

                else -> UnknownMessageViewHolder(parent)
            }
        }

        /**
         * bindingAdapterPosition can be -1, or past the end after the list shrinks, when a holder
         * attaches. Such positions are ignored.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            val position = holder.bindingAdapterPosition
            if (position < 0 || itemCount <= position) return
            // Both card kinds report the inner Child together with its adapter position, while tip
            // items report nothing.
            when (val item = getItem(position)) {
                is VisitViewModel.ListItem.CardItem -> {
                    attach.onAttach(position, item.childInfo.child)
                }

                is VisitViewModel.ListItem.LockCardItem -> {
                    attach.onAttach(position, item.childInfo.child)
                }

                else -> {}
            }
        }

        companion object

        interface AttachListener {
            fun onAttach(position: Int, child: Child)
        }
    }

    /**
     * Only one tip item and one empty-tip item are expected, so any two of the same kind count as
     * the same item. Unlocked cards match by childId. Any other pair, including two locked cards,
     * matches whenever the classes are equal, and areContentsTheSame then decides with ListItem's
     * equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<VisitViewModel.ListItem>() {
        override fun areItemsTheSame(
            oldItem: VisitViewModel.ListItem,
            newItem: VisitViewModel.ListItem
        ): Boolean {
            if (oldItem is VisitViewModel.ListItem.TipItem && newItem is VisitViewModel.ListItem.TipItem) return true
            if (oldItem is VisitViewModel.ListItem.EmptyTipItem && newItem is VisitViewModel.ListItem.EmptyTipItem) return true
            if (oldItem is VisitViewModel.ListItem.CardItem && newItem is VisitViewModel.ListItem.CardItem) {
                return oldItem.childInfo.child.childId == newItem.childInfo.child.childId
            }
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(
            oldItem: VisitViewModel.ListItem,
            newItem: VisitViewModel.ListItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Binds the plain-String tip of EmptyTipItem. The layout's root view is the text view.
     */
    class TextViewHolder(
        parent: ViewGroup,
        val binding: TextOnlyLayoutBinding = TextOnlyLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(text: String) {
            binding.root.text = text
        }
    }

    /**
     * Takes a CharSequence so that TipItem text can keep its spans.
     */
    class SpannableViewHolder(
        parent: ViewGroup,
        val binding: TextViewLayoutBinding = TextViewLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindText(text: CharSequence) {
            binding.root.text = text
        }
    }

}
