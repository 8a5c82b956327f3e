/*
 * Shows the search-demand result page: a banner with action and edit buttons whose look follows
 * the view model's UI state, above a paged list of child cards and date tags. `onCreateView` wires
 * the clicks, builds the paging adapter with Glide preloading, and starts collectors for load
 * states, paging data and UI state. All three collectors write into the same binding. The buy and
 * edit flows run view-model calls behind a loading dialog, then toast, open the purchase popup or
 * navigate. Inside the list, `DemandAdapter` picks `ChildViewHolder` or `DateViewHolder` per item,
 * and `DemandDiffCallback` matches items by child id or tag time.
 */
package com.dordenix.garvelor.ui.feed.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.R
import app.screens.InjectableSearchResultFragment
import base.SearchDemandResultV2FragmentArgs
import app.child.Child
import app.child.ChildInfo
import app.home.banner.ChildActionListener
import childcard.ChildBottomBarController
import app.home.banner.AbstractChildFilter as ChildCardClickListener
import childcard.ChildInfoViewController
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import databinding.ItemSearchDemandChildBinding
import databinding.ItemSearchDemandDateBinding
import databinding.FragmentSearchDemandResultV2Binding as RefreshListFragmentBinding
import app.dialog.ActionDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.daysUntil
import app.feed.card.ChildCardClickListener as DemandListener
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.widget.recycler.UnknownMessageViewHolder
import util.getColorCompat
import app.ui.RevealQueue
import app.net.ChinaTimeUtils
import app.net.TimeFormatter
import app.data.repository.SensorsAnalytics
import app.ui.ext.RecyclerViewHelper
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import kotlin.math.min
import javax.inject.Inject

/**
 * The view model, nav args and the injected `reveal` queue are all read from click handlers and
 * adapter callbacks, so they must be ready before `onCreateView` runs.
 */
class SearchDemandResultV2Fragment : InjectableSearchResultFragment() {
    internal val viewModel: SearchDemandViewModel by viewModels()
    private val navArgs by navArgs<SearchDemandResultV2FragmentArgs>()
    /**
     * Every analytics and navigation call on this page shares this parameter. Its
     * `isFromSearchDemand` flag is set here and set again on the copy made in `onBindSelected`.
     */
    private val trackParam = CallTrackParam("search_demand", isFromSearchDemand = true)
    @Inject
    lateinit var reveal: RevealQueue
    /**
     * Card actions are routed to the view model. The contact check waits only for the first value
     * that `checkContactMobile` emits, and favourites are tagged with "search_demand". The object
     * also implements `ChildActionListener`, so the adapter's click wrapper can take it.
     */
    private val listener = object : DemandListener(this, { viewModel.showGoodInfoDialog() }, { child ->
        viewModel.checkContactMobile(child.childId, trackParam).first()
    }, { child, callback ->
        viewModel.invokeFavorites(child, "search_demand", callback)
    }, trackParam), ChildActionListener {}
    /**
     * Nullable because it is set in `onCreateView` and cleared in `onDestroyView`. The lambdas
     * below use the local non-null copy instead.
     */
    private var binding: RefreshListFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RefreshListFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        // Sends the page event with the `from` nav argument each time the view is created, not
        // just once per fragment.
        SensorsAnalytics.trackWithPairs("SearchPage", "from" to navArgs.from)
        with(binding) {
            menuButton.setOnClickListener { findNavController().navigateUp() }
            ivBanner.setOnClickListener {
                val state = viewModel.ui.value
                // Banner taps do nothing while loading, or when the banner is not in its edit
                // state.
                if (state is SearchDemandViewModel.UiState.Data && state.isBannerEdit) {
                    findNavController().navigateSafely(DemandDirections.actionSearchDemandEditV2("SearchPage"))
                }
            }
            // Both edit buttons share `toEdit`. The method reference fits `View.OnClickListener`
            // because `toEdit` takes the clicked view.
            btnEdit.setOnClickListener(::toEdit)
            btnEdit2.setOnClickListener(::toEdit)
            btnAction.setOnClickListener {
                // The loading dialog covers the page while the search starts; its answer shows the
                // toast or the sku pop-up.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    ActionRunner(this@SearchDemandResultV2Fragment, binding).run()
                }
            }
            // The source string goes into the popup tracking event as its "form" value.
            thirdButton.setOnClickListener { toBuy("Tips") }
        }

        // One size provider is shared by the card view holders and the `RecyclerViewPreloader`, so
        // preloaded images are fetched at the measured card size.
        val sizeProvider = ViewPreloadSizeProvider<String>()
        val adapter = DemandAdapter(
            glideWith(),
            sizeProvider,
            object : ChildCardClickListener(listener) {
                // Any tap on a card is intercepted only when data is loaded and the user lacks the
                // search right. While loading, taps pass through.
                override fun shouldIntercept(child: Child): Boolean {
                    val state = viewModel.ui.value
                    return state is SearchDemandViewModel.UiState.Data && !state.hasSearchDemandRight
                }

                // An intercepted tap opens the purchase popup with source "Popup".
                override fun handleIntercepted(child: Child) {
                    toBuy("Popup")
                }

                override fun onBindSelected(child: Child) {
                    findNavController().navigateWithForwardAnim(
                        NavActions.childDetail(
                            child.childId,
                            trackParam.copy(isFromSearchDemand = true)
                        )
                    )
                }
            },
            object : DemandAdapter.AttachListener {
                // Each child card that reaches the window is queued for reveal with its position.
                // The queue is flushed in `onPause`.
                override fun onAttached(position: Int, child: Child) {
                    reveal.queueReveal(position, child, 8)
                }
            }
        )
        // Saved scroll position is kept until the paging adapter has items, so it is not lost on
        // the empty first frame.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        with(RecyclerViewHelper) { binding.recyclerView.disableAnimations() }
        // The preloader fetches images for up to 10 items ahead of the scroll direction.
        binding.recyclerView.addOnScrollListener(
            RecyclerViewPreloader(glideWith(), adapter, sizeProvider, 10)
        )
        // The placeholder adapter comes first in the concatenation. `DemandAdapter` therefore
        // reads positions through `bindingAdapterPosition`, which is local to itself.
        binding.recyclerView.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            adapter.withLoadStateFooter(RetryLoadStateAdapter(adapter)),
        )
        // Pull-to-refresh reloads the paging data from its first page.
        binding.srlRefresh.setOnRefreshListener { adapter.refresh() }
        // Stops the refresh animation once refresh is no longer loading. This covers both success
        // and error.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.srlRefresh.finishRefresh()
                }
            }
        }
        // Each refresh error emission shows its message, or an empty toast when the message is
        // null.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                val error = loadStates.refresh as? LoadState.Error ?: return@collectLatest
                ToastUtils.showShort(error.error.message ?: "")
            }
        }
        // Swiping is turned off during a refresh load so a second refresh cannot start on top of
        // it. This collector is not paused by lifecycle state.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.srlRefresh.isEnabled = loadStates.refresh !is LoadState.Loading
            }
        }
        // `collectLatest` cancels a pending `submitData` when newer paging data arrives, so only
        // the newest stream is shown.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.posts.collectLatest {
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // `flowWithLifecycle` collects only while the view is at least started and re-collects
            // on return. Any state other than `Data` shows the loading layout.
            viewModel.ui.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                if (it is SearchDemandViewModel.UiState.Data) {
                    bindContent(binding, it)
                } else {
                    showLoadingState(binding)
                }
            }
        }
        return binding.root
    }

    /**
     * Hides the banner, the action row, the list and the payment view, so only the loading layout
     * stays visible.
     */
    internal fun showLoadingState(binding: RefreshListFragmentBinding) {
        binding.layoutLoading.isVisible = true
        binding.ivBanner.isVisible = false
        binding.vAction.isVisible = false
        binding.srlRefresh.isVisible = false
        binding.vPayment.isVisible = false
    }

    /**
     * Chooses one of three banner layouts. `isTodaySearch` is checked before `isBannerEdit`, and
     * the last branch is the "already searched today" look with disabled colours.
     */
    internal fun bindContent(
        binding: RefreshListFragmentBinding,
        uiEvent: SearchDemandViewModel.UiState.Data,
    ) {
        binding.layoutLoading.isVisible = false
        binding.ivBanner.isVisible = true
        binding.srlRefresh.isVisible = true
        if (uiEvent.isTodaySearch) {
            binding.ivBanner.setImageResource(R.drawable.bg_search_demand_banner)
            // The label is capped at 3: a count of 5 shows 3 and a count of 2 shows 2. A count of
            // 0 hides the action row and shows the second edit button instead.
            if (uiEvent.count > 0) {
                binding.vAction.isVisible = true
                binding.btnEdit2.isVisible = false
                binding.btnAction.text =
                    "查看今日${min(uiEvent.count, 3)}个"
                binding.btnAction.backgroundTintList =
                    ColorStateList.valueOf(getColorCompat(R.color.search_action_bg))
                binding.btnAction.setTextColor(
                    ContextCompat.getColor(
                        binding.btnAction.context,
                        R.color.search_action_text
                    )
                )
                binding.btnEdit.backgroundTintList =
                    ColorStateList.valueOf(getColorCompat(R.color.search_edit))
                binding.btnEdit.setTextColor(
                    ContextCompat.getColor(
                        binding.btnEdit.context,
                        R.color.search_edit
                    )
                )
            } else {
                binding.vAction.isVisible = false
                binding.btnEdit2.isVisible = true
            }
        } else if (uiEvent.isBannerEdit) {
            binding.ivBanner.setImageResource(R.drawable.bg_search_demand_edit_banner)
            // This event is sent on every `Data` emission in the banner-edit state, not once per
            // visit.
            SensorsAnalytics.trackWithPairs("ResourcesPopup")
            binding.vAction.isVisible = false
            binding.btnEdit2.isVisible = false
        } else {
            binding.ivBanner.setImageResource(R.drawable.bg_search_demand_banner)
            binding.vAction.isVisible = true
            binding.btnEdit2.isVisible = false
            binding.btnAction.text = "今日已查找"
            binding.btnAction.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(R.color.search_disabled_bg))
            binding.btnAction.setTextColor(
                ContextCompat.getColor(
                    binding.btnAction.context,
                    R.color.search_disabled_text
                )
            )
            binding.btnEdit.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(R.color.search_disabled_bg))
            binding.btnEdit.setTextColor(
                ContextCompat.getColor(
                    binding.btnEdit.context,
                    R.color.search_disabled_text
                )
            )
        }
        // In every branch, the payment view is shown exactly when the user lacks the search right.
        binding.vPayment.isVisible = !uiEvent.hasSearchDemandRight
    }

    override fun onPause() {
        super.onPause()
        // Reveals queued from `onAttached` are flushed each time the page pauses.
        reveal.flush()
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume because another screen may have changed the navigation bar.
        setLightNavigationBar()
    }

    /**
     * Sends "SearchPopup" with the source under the key "form". It then splits the pair and passes
     * the list as an array to the buy dialog destination.
     */
    internal fun showPopup(source: String, skuPair: Pair<List<SupremeDanMu>, SkuListV2>) {
        SensorsAnalytics.trackWithPairs("SearchPopup", "form" to source)
        val (danMuList, skuList) = skuPair
        findNavController().navigateWithForwardAnim(
            DemandDirections.actionSearchDemandBuyDialog(danMuList.toTypedArray(), skuList)
        )
    }

    /**
     * The popup data is loaded behind the loading dialog, and the launch is tied to the view
     * lifecycle. A `CancellationException` is rethrown so leaving the view cancels cleanly instead
     * of showing a toast.
     */
    private fun toBuy(source: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // showLoading shows the dialog while loadPopupData runs. Any exception ends the
                // action with no popup and shows its message.
                val result = ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.supremeDialog()
                }
                showPopup(source, result)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showShort(e.message ?: "")
            }
        }
    }

    /**
     * The clicked view is not used. A `TodayToast` result only shows a toast, `NeedBuy` opens the
     * popup with source "change", and any other result navigates to the edit screen.
     */
    private fun toEdit(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.edit()
                }
                when (result) {
                    is SearchDemandViewModel.ActionResult.TodayToast -> {
                        ToastUtils.showShort("明日可进行此操作")
                    }

                    is SearchDemandViewModel.ActionResult.NeedBuy -> {
                        showPopup("change", result.pair)
                    }

                    else -> {
                        findNavController().navigateSafely(
                            DemandDirections.actionSearchDemandEditV2("SearchPage")
                        )
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.showShort(e.message ?: "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed, while the fragment itself may
        // live on.
        binding = null
    }

    companion object

    /**
     * A paging adapter that also supplies Glide preload models. It calls `attachListener` for each
     * child item whose view is attached.
     */
    class DemandAdapter(
        private val requestManager: RequestManager,
        private val sizeProvider: ViewPreloadSizeProvider<String>,
        private val listener: ChildActionListener,
        private val attachListener: AttachListener,
    ) : PagingDataAdapter<SearchDemandViewModel.DemandItem, RecyclerView.ViewHolder>(DemandDiffCallback()),
        ListPreloader.PreloadModelProvider<String> {

        /**
         * Uses `peek`, which reads without triggering a page load. The URL comes from the normal
         * cover when `unLock2` passes, otherwise from the blur cover. Within that cover it prefers
         * small, then medium, then large.
         */
        override fun getPreloadItems(position: Int): List<String> {
            if (position >= 0 && position < itemCount) {
                val item = peek(position)
                if (item is SearchDemandViewModel.DemandItem.ChildUi) {
                    val child = item.childInfo.child
                    // locked children only preload the blurred cover
                    val photo = if (child.unLock2(item.isSelfVip)) {
                        child.userPhotoCover?.normal
                    } else {
                        child.userPhotoCover?.blur
                    }
                    if (photo != null) {
                        val url = photo.small ?: photo.medium ?: photo.large
                        // When all three sizes are null, an empty string is returned, and
                        // `getPreloadRequestBuilder` turns it into no request.
                        return listOf(url ?: "")
                    }
                }
            }
            return emptyList()
        }

        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            return item.ifEmpty { null }?.let { requestManager.load(it) }
        }

        /**
         * Placeholders, which are null while paging, and any other item type map to
         * `Int.MAX_VALUE`. That type falls through to `UnknownMessageViewHolder` in
         * `onCreateViewHolder`.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is SearchDemandViewModel.DemandItem.ChildUi -> 0
                is SearchDemandViewModel.DemandItem.DateTagUi -> -1
                else -> Int.MAX_VALUE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null placeholder leaves the holder unbound.
            val item = getItem(position) ?: return
            // A child holder is bound only if the item really is a `ChildUi`. A date holder casts
            // without a check, relying on `getItemViewType` having chosen it for a `DateTagUi`.
            if (holder is ChildViewHolder) {
                val childItem = item as? SearchDemandViewModel.DemandItem.ChildUi
                if (childItem != null) {
                    // The item's `isSelfVip` value is passed on as the `unlocked` flag.
                    holder.bind(childItem.childInfo, childItem.isSelfVip)
                }
            } else if (holder is DateViewHolder) {
                holder.bind((item as SearchDemandViewModel.DemandItem.DateTagUi).time)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                -1 -> DateViewHolder(parent)
                0 -> ChildViewHolder(parent, requestManager, sizeProvider, listener)
                else -> UnknownMessageViewHolder(parent)
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // `bindingAdapterPosition` is -1 when the holder is not bound to this adapter, and the
            // range check skips that case.
            val position = holder.bindingAdapterPosition
            if (position >= 0 && itemCount > position) {
                val item = getItem(position)
                if (item is SearchDemandViewModel.DemandItem.ChildUi) {
                    attachListener.onAttached(position, item.childInfo.child)
                }
            }
        }

        interface AttachListener {
            fun onAttached(position: Int, child: Child)
        }

        companion object
    }

    /**
     * The two controllers are built once per holder, together with its inflated binding, and
     * reused on every bind.
     */
    class ChildViewHolder(
        parent: ViewGroup,
        private val requestManager: RequestManager,
        provider: ViewPreloadSizeProvider<String>,
        listener: ChildActionListener,
        private val binding: ItemSearchDemandChildBinding = ItemSearchDemandChildBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the item from the latest `bind` and is null until the first bind.
         */
        var childInfo: ChildInfo? = null
        private val infoController =
            ChildInfoViewController(itemView, requestManager, provider, listener, binding.vChildInfo)
        private val bottomBarController =
            ChildBottomBarController(listener, binding.vCardBottomBar, requestManager)

        /**
         * Both controllers get the same child and unlocked flag, so the info area and the bottom
         * bar stay consistent.
         */
        fun bind(childInfo: ChildInfo, unlocked: Boolean) {
            this.childInfo = childInfo
            val child = childInfo.child
            infoController.bind(child, unlocked)
            bottomBarController.bind(child, unlocked = unlocked)
        }
    }

    /**
     * Contents are compared with `equals`. Identity uses child id for children, tag time for date
     * tags, and otherwise class alone, so two items of another kind that share a class count as
     * the same item.
     */
    class DemandDiffCallback : DiffUtil.ItemCallback<SearchDemandViewModel.DemandItem>() {
        override fun areContentsTheSame(
            oldItem: SearchDemandViewModel.DemandItem,
            newItem: SearchDemandViewModel.DemandItem
        ): Boolean = oldItem == newItem

        override fun areItemsTheSame(
            oldItem: SearchDemandViewModel.DemandItem,
            newItem: SearchDemandViewModel.DemandItem
        ): Boolean = when {
            oldItem is SearchDemandViewModel.DemandItem.ChildUi &&
                    newItem is SearchDemandViewModel.DemandItem.ChildUi -> {
                oldItem.childInfo.child.childId == newItem.childInfo.child.childId
            }

            oldItem is SearchDemandViewModel.DemandItem.DateTagUi &&
                    newItem is SearchDemandViewModel.DemandItem.DateTagUi -> {
                oldItem.time == newItem.time
            }

            else -> oldItem.javaClass == newItem.javaClass
        }
    }

    class DateViewHolder(
        parent: ViewGroup,
        private val binding: ItemSearchDemandDateBinding = ItemSearchDemandDateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * When `hasShanghaiOffset` is true for the time, the tag uses the today text, icon and
         * background. Otherwise it uses `formatTime` with the history icon and background.
         */
        fun bind(time: Long) {
            val root = binding.root
            if (ChinaTimeUtils.hasShanghaiOffset(Instant.fromEpochMilliseconds(time))) {
                root.text = "今日最新"
                val iconRes = R.drawable.ic_search_date_today
                // only the start drawable is replaced
                root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (iconRes != 0) AppCompatResources.getDrawable(root.context, iconRes) else null,
                    root.compoundDrawablesRelative[1],
                    root.compoundDrawablesRelative[2],
                    root.compoundDrawablesRelative[3],
                )
                root.setBackgroundResource(R.drawable.bg_search_date_today)
                return
            }
            root.text = formatTime(time)
            val iconRes = R.drawable.ic_search_date_history
            root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (iconRes != 0) AppCompatResources.getDrawable(root.context, iconRes) else null,
                root.compoundDrawablesRelative[1],
                root.compoundDrawablesRelative[2],
                root.compoundDrawablesRelative[3],
            )
            root.setBackgroundResource(R.drawable.bg_search_date_history)
        }

        /**
         * Converts the epoch millis to Shanghai local time and compares dates with `today`. For
         * example, if today is the 10th, an item dated the 9th returns the yesterday text, while
         * the 8th goes to `formatMonthDay`.
         */
        fun formatTime(time: Long): String {
            val timeUtils = ChinaTimeUtils
            val dateTime = timeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(time))
            // Yesterday is the calendar day one before today, so the row reads "昨日查找";
            // any other gap uses TimeFormatter.
            if (dateTime.date.daysUntil(timeUtils.today(Clock.System)) == 1) {
                return "昨日查找"
            }
            return TimeFormatter.formatMonthDay(time)
        }
    }
}
