/*
 * Shows a paged list of history cards with date headers, a pull-to-refresh layout, an empty-state
 * image and a collapsible filter panel. Pages flow from viewModel.posts into HistoryAdapter. The
 * adapter's loadStateFlow then drives the refresh animation, scroll-to-top, the empty image and
 * whether pulling is enabled. viewModel.uiState drives the header, the sort button and the filter
 * panel, which is inflated from viewStub only when first shown and wired by bindContent.
 * onCreateView must run before onViewCreated, and firstAdapter and secondAdapter must exist before
 * the panel inflates or uiState is rendered.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ListSettingsBinding
import app.binding.RefreshFragmentBinding
import app.error.ErrorReporter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.text.SpanTextBuilder
import app.ui.SelectListAdapter.SelectItem
import app.net.DataUtils
import app.net.asMergedLoadStates
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ralvinia.HistoryFragmentBase
import app.feed.card.CardUIParameter
import app.feed.card.SkuContactPresenter as HistoryListPresenter
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.list.HistoryV2ViewModel.UiState.ConditionState
import com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.ContactNavigator
import app.ui.RevealQueue
import app.ui.SelectListAdapter
import app.ui.SelectListAdapter.OnSelectListener
import app.ui.ViewHelper
import app.binding.DividerTextBinding
import app.binding.IncludedViewBinding
import app.binding.TextViewBinding
import app.dialog.ChoiceDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.home.banner.ChildActionListener
import feed.DelegatingChildActionListener
import app.home.banner.FeedCardHolder
import app.net.TimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import app.child.Child
import app.child.ChildInfo
import util.getColorCompat
import kotlinx.datetime.Instant as EpochMillisCompanion
import app.ui.ext.RecyclerViewHelper
import util.fixViewPagerNestedScroll
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading
import app.widget.recycler.PlaceholderAdapter
import app.widget.recycler.RetryLoadStateAdapter
import app.widget.recycler.UnknownMessageViewHolder

@AndroidEntryPoint
class HistoryV2Fragment : HistoryFragmentBase() {


    /**
     * Assigned only in onViewCreated; every method here that reads it throws
     * UninitializedPropertyAccessException if called before that.
     */
    private lateinit var adapter: HistoryAdapter

    fun subTitle(): String = ""

    /**
     * Reacts only when the merged refresh state changes. Loading plays the header animation alone
     * (autoRefreshAnimationOnly does not fire the refresh listener, so no second refresh starts),
     * Error stops it and reports the cause, and NotLoading stops it. The coroutine runs in the
     * fragment's lifecycleScope, not the view's.
     */
    fun observeRefreshState(binding: RefreshFragmentBinding) {
        lifecycleScope.launch {
            adapter.loadStateFlow.asMergedLoadStates().distinctUntilChangedBy { it.refresh }
                .collectLatest {
                    when (it.refresh) {
                        is LoadState.Loading -> {
                            binding.refreshLayout.autoRefreshAnimationOnly()
                        }

                        is LoadState.Error -> {
                            binding.refreshLayout.finishRefresh()
                            // The explicit cast is needed because it.refresh is read again through
                            // a property, so the `is` check above does not smart-cast it.
                            val error = it.refresh as LoadState.Error
                            ErrorReporter.report(error.error)
                        }

                        is LoadState.NotLoading -> {
                            binding.refreshLayout.finishRefresh()
                        }
                    }
                }
        }
    }

    /**
     * Sets the bare paging adapter, without the placeholder and retry footer that onViewCreated
     * wraps around it; contentBinding is not used.
     */
    fun initView(contentBinding: ViewBinding?, binding: RefreshFragmentBinding) {
        binding.recyclerList.adapter = adapter
    }

    /**
     * Suspends for as long as the load-state flow is active, so it must be called from its own
     * coroutine. A null mediator counts as not loading, so the animation is stopped at once.
     */
    suspend fun collectLoadStates(binding: RefreshFragmentBinding) {
        adapter.loadStateFlow.collectLatest {
            // The refresh animation keeps running while the mediator is still refreshing
            if (it.mediator?.refresh !is LoadState.Loading) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Waits for waitBlockAnim before handing the page data over; submitData suspends while this
     * PagingData is the active one.
     */
    suspend fun submitPagingData(
        binding: RefreshFragmentBinding,
        data: PagingData<UiItem>
    ) {
        binding.root.waitBlockAnim()
        adapter.submitData(data)
    }

    /**
     * Filter option lists for the panel: firstAdapter turns taps into toggleIncome and
     * secondAdapter into toggleDiploma. Both are created in onViewCreated and then read by
     * renderState and bindContent.
     */
    private lateinit var firstAdapter: OptionAdapter
    private lateinit var secondAdapter: OptionAdapter

    /**
     * Updates the sort in the view model, jumps to the first row, then calls autoRefresh, which
     * fires the refresh listener set in onViewCreated and so calls adapter.refresh().
     */
    suspend fun scrollToTop(binding: RefreshFragmentBinding) {
        viewModel.updateSort()
        binding.recyclerList.scrollToPosition(0)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Redraws the header, sort button and filter panel from each uiState, and only while the view
     * lifecycle is at least STARTED (flowWithLifecycle). collectLatest drops a render that is
     * still running when a newer state arrives. ConditionState means the panel is open and
     * CloseState means it is closed.
     */
    suspend fun renderState(contentBinding: ViewBinding?, binding: RefreshFragmentBinding) {
        binding.root.waitBlockAnim()
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectLatest { uiState ->
                binding.group.isVisible = !uiState.hasRight
                // Without the right, the locked-title line embeds uiState.count in a larger bold
                // span, e.g. a count of 120 is shown as "120" at size 30.
                if(!uiState.hasRight) {
                    binding.titleText.text = SpanTextBuilder()
                        .append("开通年费会员可解锁全部").append(uiState.count.toString()).setFontSize(30, true).setBold()
                        .append("位资料").create()
                }
                // The icon and label both follow isRecent, so the button always shows the current
                // order.
                binding.rightButton.setIconResource(if (uiState.isRecent) R.drawable.ic_sort_new_to_old else R.drawable.ic_sort_old_to_new)
                binding.rightButton.text = if(uiState.isRecent) "由新到旧" else "由旧到新"
                when (uiState) {
                    is HistoryV2ViewModel.UiState.ConditionState -> {
                        // Runs before the panel is read: showing viewStub is what inflates the
                        // panel, and the inflate listener in onViewCreated then fills the
                        // contentBinding field used below.
                        updateConditionButton(binding, 1)
                        (this@HistoryV2Fragment.contentBinding ?: contentBinding as? ListSettingsBinding)?.apply {
                            titleText.text = DataUtils.formatAgeRange(
                                uiState.age.first,
                                uiState.age.second
                            )
                            subtitleText.text = DataUtils.formatHeightRange(
                                uiState.height.first,
                                uiState.height.second
                            )
                            // One SelectItem per id. A blank label falls back to the fixed text,
                            // and an item is selected only when incomes is non-null and contains
                            // the id, so a null list shows nothing selected.
                            firstAdapter.submitList(
                                DataUtils.educationFilterIds.map {
                                    SelectItem(
                                        it,
                                        DataUtils.getSalaryRangeWan(it).ifEmpty {
                                            "不限"
                                        },
                                        uiState.incomes?.contains(it) == true
                                    )
                                })
                            // Same mapping for the second list: education ids, their labels, and
                            // selection from diplomaList, with null meaning none selected.
                            secondAdapter.submitList(
                                DataUtils.educationIds.map {
                                    SelectItem(
                                        it,
                                        DataUtils.getEducation(it).ifEmpty {
                                            "不限"
                                        },
                                        uiState.diplomaList?.contains(it) == true
                                    )
                                })
                            // CompoundButton notifies its listener only on a real change, so
                            // writing back the state's own value does not call setPhoto again.
                            checkBox.isChecked = uiState.hasPhoto
                        }
                    }

                    is HistoryV2ViewModel.UiState.CloseState -> {
                        // Closed panel: state 2 marks the button as having active conditions, and
                        // 0 draws it as plain.
                        updateConditionButton(binding, if (uiState.hasCondition) 2 else 0)
                    }
                }
            }
    }


    /**
     * Scoped to this fragment, so the state survives view re-creation but not removal of the
     * fragment.
     */
    internal val viewModel by viewModels<HistoryV2ViewModel>()
    /**
     * Shared by the presenter's calls and by openVip, which copies it with a feature value for
     * each entry point.
     */
    private val trackParam = CallTrackParam(
        "reviewList",
        isFromHistory = true,
        upgradeViewFrom = "reviewList"
    )
    private var binding: RefreshFragmentBinding? = null
    private var contentBinding: ListSettingsBinding? = null

    /**
     * Handles the card actions that adapterListener passes through DelegatingChildActionListener.
     * Its lambdas open the goods dialog, load a child's history (only the first emission is
     * awaited) and start a call. It adds no overrides of its own to ChildActionListener.
     */
    private val presenter = object : HistoryListPresenter(
        this@HistoryV2Fragment,
        { viewModel.showGoodInfoDialog() },
        { child -> viewModel.loadHistory(child.childId, trackParam).first() },
        { child, invoke -> viewModel.startCall(child, "search_demand", invoke) },
        trackParam
    ), ChildActionListener {}

    /**
     * Cards are queued here as they attach (see attachCallback) and flushed in onPause.
     */
    @Inject
    lateinit var reveal: RevealQueue

    /**
     * Wires a freshly inflated filter panel: the age and height range pickers, the two option
     * lists, the photo checkbox, the reset and confirm buttons, and the result listeners for the
     * range dialog.
     */
    private fun bindContent(
        vb: ListSettingsBinding,
        firstAdapter: OptionAdapter,
        secondAdapter: OptionAdapter,
        refreshLayout: SmartRefreshLayout,
        recyclerView: RecyclerView
    ) {
        vb.leftLayout.setOnClickListener {
            // The picker opens only while the panel state is ConditionState; in any other state
            // the tap is ignored.
            val state = viewModel.uiState.value as? ConditionState ?: return@setOnClickListener
            // The first argument doubles as the result key, so it must match the key of the
            // setFragmentResultListener for age below.
            val action = SearchDemandRangeSelectorDirections
                .actionSearchDemandRangeSelector(
                    "OPTIONS_TYPE_SEARCH_AGE",
                    state.age.first,
                    state.age.second,
                    getColorCompat(R.color.primary)
                )
            findNavController().navigateSafely(action)
        }

        // Same flow for height: the current height range is passed in and the result returns under
        // the height key.
        vb.rightLayout.setOnClickListener {
            val state = viewModel.uiState.value as? ConditionState ?: return@setOnClickListener
            val action = SearchDemandRangeSelectorDirections
                .actionSearchDemandRangeSelector(
                    "OPTIONS_TYPE_SEARCH_HEIGHT",
                    state.height.first,
                    state.height.second,
                    getColorCompat(R.color.primary)
                )
            findNavController().navigateSafely(action)
        }

        vb.secondList.adapter = firstAdapter
        vb.firstList.adapter = secondAdapter

        // Each change of the checkbox goes straight to setPhoto; renderState writes the stored
        // value back.
        vb.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setPhoto(isChecked)
        }

        // Only the view model is asked to reset; the panel redraws when the resulting uiState
        // arrives.
        vb.firstButton.setOnClickListener {
            viewModel.resetConditions()
        }

        // Leaves the panel state, then jumps to the top and calls autoRefresh, which triggers
        // adapter.refresh() through the refresh listener so the list reloads with the chosen
        // filters.
        vb.secondButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.toggleConditionState()
                recyclerView.scrollToPosition(0)
                refreshLayout.autoRefresh()
            }
        }

        // A FragmentManager keeps one listener per key, so registering again on a later inflation
        // replaces the earlier one. A bundle that parseResult cannot read gives null and is
        // ignored.
        setFragmentResultListener("OPTIONS_TYPE_SEARCH_AGE") { _, bundle ->
            SearchDemandRangeSelectorDialog.parseResult(bundle)?.let {
                viewModel.setAge(it.first, it.second)
            }
        }
        setFragmentResultListener("OPTIONS_TYPE_SEARCH_HEIGHT") { _, bundle ->
            SearchDemandRangeSelectorDialog.parseResult(bundle)?.let {
                viewModel.setHeight(it.first, it.second)
            }
        }
    }

    /**
     * Runs only while resumed. It shows a loading dialog while the goods list is fetched, then
     * opens the goods screen with trackParam tagged with this feature. Any exception from either
     * step is reported and nothing is opened.
     */
    private fun openVip(feature: String) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val skuList = ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.showGoodInfoDialog()
                }
                with(ContactNavigator) {
                    this@HistoryV2Fragment.navigateToSkus(skuList, trackParam.copy(feature))
                }
            } catch (error: Exception) {
                ErrorReporter.reportError(error)
            }
        }
    }

    private fun showList(vb: RefreshFragmentBinding) {
        vb.refreshLayout.isVisible = true
        vb.image.isVisible = false
    }

    private fun showEmpty(vb: RefreshFragmentBinding) {
        vb.refreshLayout.isVisible = false
        vb.image.isVisible = true
    }

    /**
     * Exactly one of the list and the empty image is visible at a time.
     */
    internal fun setEmptyState(vb: RefreshFragmentBinding, isEmpty: Boolean) {
        if (isEmpty) {
            showEmpty(vb)
        } else {
            showList(vb)
        }
    }

    /**
     * state 1 means the panel is open (stub shown, primary colour, expanded icon); 2 means closed
     * with conditions set (primary colour, selected icon); any other value means closed with no
     * conditions (normal colour, normal icon).
     */
    private fun updateConditionButton(vb: RefreshFragmentBinding, state: Int) {
        when (state) {
            1 -> {
                vb.viewStub.isVisible = true
                vb.leftButton.setTextColor(
                    ContextCompat.getColor(vb.leftButton.context, R.color.primary)
                )
                vb.leftButton.setIconResource(R.drawable.ic_condition_sort_expanded)
            }
            2 -> {
                vb.viewStub.isVisible = false
                vb.leftButton.setTextColor(
                    ContextCompat.getColor(vb.leftButton.context, R.color.primary)
                )
                vb.leftButton.setIconResource(R.drawable.ic_condition_sort_selected)
            }
            else -> {
                vb.viewStub.isVisible = false
                vb.leftButton.setTextColor(
                    ContextCompat.getColor(vb.leftButton.context, R.color.text_normal)
                )
                vb.leftButton.setIconResource(R.drawable.ic_condition_sort_normal)
            }
        }
    }

    /**
     * The binding is kept in a field so onViewCreated and the buttons can reach it; onDestroyView
     * clears it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val vb = RefreshFragmentBinding.inflate(inflater, container, false)
        binding = vb
        return vb.root
    }

    /**
     * Both bindings hold views of the destroyed hierarchy, so they are dropped here; a new view
     * gets new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        contentBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Pending reveals are sent whenever the page leaves the foreground, not only when it
        // closes.
        reveal.flush()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume.
        fixViewPagerNestedScroll(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no binding from onCreateView nothing is set up.
        val vb = binding ?: return

        vb.subLayout.titleText.text = "成家相亲"
        val tvTitle = vb.subLayout.titleText
        val titleEndIcon = R.drawable.ic_tip
        // Keeps the title's start, top and bottom drawables and replaces only the end one with the
        // tip icon; a zero resource would clear it.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tvTitle.compoundDrawablesRelative[0],
            tvTitle.compoundDrawablesRelative[1],
            if (titleEndIcon == 0) null else AppCompatResources.getDrawable(tvTitle.context, titleEndIcon),
            tvTitle.compoundDrawablesRelative[3]
        )
        vb.subLayout.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Tapping the title shows firstPanel, and tapping the panel hides it again.
        vb.subLayout.titleText.setOnClickListener {
            vb.firstPanel.isVisible = true
        }
        vb.firstPanel.setOnClickListener {
            vb.firstPanel.isVisible = false
        }
        // Back closes an open filter panel first and leaves the screen only when it is already
        // closed. Tied to viewLifecycleOwner, so the callback is removed with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.uiState.value is ConditionState) {
                viewModel.toggleConditionState()
            } else {
                findNavController().navigateUp()
            }
        }
        vb.leftButton.setOnClickListener {
            viewModel.toggleConditionState()
        }

        // Created before renderState is launched and before the stub can inflate, since both read
        // these adapters.
        firstAdapter = OptionAdapter(object : OnSelectListener {
            override fun onSelect(select: SelectItem) {
                viewModel.toggleIncome(select.id)
            }
        })

        secondAdapter = OptionAdapter(object : OnSelectListener {
            override fun onSelect(select: SelectItem) {
                viewModel.toggleDiploma(select.id)
            }
        })

        vb.rightButton.setOnClickListener {
            openVip("reviewBanner")
        }

        // contentBinding is still null here unless the panel has already inflated, so renderState
        // depends on the field being filled later.
        viewLifecycleOwner.lifecycleScope.launch {
            renderState(contentBinding, vb)
        }

        // The same size provider goes to every card holder and to the preloader, so preloaded
        // images match the size of the views.
        val sizeProvider = ViewPreloadSizeProvider<String>()
        val glide = glideWith()
        // Card actions go to the presenter. A tap on a date header opens a dialog built from that
        // header, cards cannot be contacted while the filter panel is open, and a VIP-only action
        // opens the VIP flow with its own feature value.
        val adapterListener = object : DelegatingChildActionListener(presenter), HistoryAdapter.AdapterListener {
            override fun onTipClick(ui: UiItem.DateUi) {
                ChoiceDialogFragment().showWithActions(
                    childFragmentManager,
                    BindLabel(ui),
                    confirmAction = {}
                )
            }

            override fun canContact(child: Child): Boolean {
                return viewModel.uiState.value !is ConditionState
            }

            override fun onVipRequired(child: Child) {
                openVip("reviewList")
            }
        }
        // Each card that reaches the window is queued for a reveal with its position, its child,
        // the values 3 and false, and the child's recommendTime as exposure time.
        adapter = HistoryAdapter(
            requestManager = glide,
            listener = adapterListener,
            provider = sizeProvider,
            attachCallback = { position, child ->
                reveal.queueReveal(
                    position,
                    child,
                    3,
                    false,
                    exposeTime = child.recommendTime
                )
            }
        )
        // Saved scroll state is restored only once the adapter has items, so a restore does not
        // land on an empty first page.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        with(RecyclerViewHelper) { vb.recyclerList.disableAnimations() }
        // Scrolling preloads images for up to 10 items ahead; getPreloadItems supplies at most
        // three photo URLs per card.
        val preloader = RecyclerViewPreloader(
            glideWith(),
            adapter,
            sizeProvider,
            10
        )
        vb.recyclerList.addOnScrollListener(preloader)
        // The placeholder adapter comes first, then the paging adapter with a retry footer driven
        // by its append state.
        vb.recyclerList.adapter = ConcatAdapter(
            PlaceholderAdapter(),
            adapter.withLoadStateFooter(RetryLoadStateAdapter(adapter))
        )

        // Both pull-to-refresh and each autoRefresh call end in adapter.refresh(), which reloads
        // from the first page.
        vb.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // Stops the refresh animation whenever the refresh state is anything other than Loading,
        // including Error.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    vb.refreshLayout.finishRefresh()
                }
            }
        }

        // distinctUntilChangedBy lets only changes of the refresh state through, so appends do not
        // scroll. The list jumps to the top once each time a refresh finishes.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    vb.recyclerList.scrollToPosition(0)
                }
        }

        // Empty only when the refresh has finished and no rows arrived; while loading or after an
        // error the list stays visible.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collect { loadStates ->
                setEmptyState(vb, loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0)
            }
        }

        // Pulling is disabled during a refresh, so a second pull cannot start one on top of it.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                vb.refreshLayout.setEnableRefresh(loadStates.refresh !is LoadState.Loading)
            }
        }

        // collectLatest cancels the submitData of the previous PagingData when the view model
        // emits a new one, e.g. after a filter change.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.posts.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        // Runs once, when the stub first inflates. It binds the panel and stores it, and from then
        // on renderState updates that panel.
        vb.viewStub.setOnInflateListener { _, inflated ->
            val contentBinding = ListSettingsBinding.bind(inflated)
            bindContent(
                contentBinding,
                firstAdapter,
                secondAdapter,
                vb.refreshLayout,
                vb.recyclerList
            )
            this.contentBinding = contentBinding
        }

        // Scrolls to the top and starts a refresh through the same listener as pull-to-refresh.
        vb.secondPanel.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vb.recyclerList.scrollToPosition(0)
                vb.refreshLayout.autoRefresh()
            }
        }
    }

    companion object

    /**
     * Paging adapter for the history list. It has two row types, card and date header, and also
     * feeds the Glide preloader with photo URLs. Each attached card is passed to attachCallback.
     */
    class HistoryAdapter(
        private val requestManager: RequestManager,
        private val listener: AdapterListener,
        private val provider: ViewPreloadSizeProvider<String>,
        private val attachCallback: (Int, Child) -> Unit
    ) : PagingDataAdapter<UiItem, RecyclerView.ViewHolder>(ItemDiffCallback()),
        ListPreloader.PreloadModelProvider<String> {

        /** The recommend-history page's adapter: its listener also hears each attached card. */
        constructor(
            requestManager: RequestManager,
            provider: ViewPreloadSizeProvider<String>,
            listener: Listener
        ) : this(requestManager, listener, provider, { _, _ -> })

        /**
         * Positions outside 0 until itemCount give nothing. peek reads an item without triggering
         * a page load, and only cards yield URLs. Of the first three photos each contributes one
         * URL, medium first, then large, then small. E.g. photos with (m1), (null, l2) and (null,
         * null, null) give [m1, l2].
         */
        override fun getPreloadItems(position: Int): List<String> {
            if (position !in 0 until itemCount) {
                return emptyList()
            }
            return (peek(position) as? UiItem.CardUi)
                ?.let {
                    it.childInfo.child.feedBigCardPhotos2(it.isSelfVip)?.take(3)
                }
                ?.mapNotNull {
                    it.medium ?: it.large ?: it.small
                }
                ?: emptyList()
        }

        /**
         * Empty strings get no request, so Glide skips that item.
         */
        override fun getPreloadRequestBuilder(item: String): RequestBuilder<*>? {
            return item.takeIf { it.isNotEmpty() }?.let {
                requestManager.load(it)
            }
        }

        /**
         * 0 is a card and 1 a date header. Anything else, such as ErrorUi or a null placeholder
         * from getItem, gets Int.MAX_VALUE and a generic holder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is UiItem.CardUi -> 0
                is UiItem.DateUi -> 1
                else -> Int.MAX_VALUE
            }
        }

        /**
         * A holder and item that do not match, e.g. a card holder showing a placeholder, are left
         * unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = getItem(position)
            when (holder) {
                is CardViewHolder -> (card as? UiItem.CardUi)?.let { holder.bind(it) }
                is TipViewHolder -> (card as? UiItem.DateUi)?.let { holder.bind(it) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> CardViewHolder(parent, requestManager, provider, listener)
                1 -> TipViewHolder(parent, listener)
                else -> UnknownMessageViewHolder(parent)
            }
        }

        /**
         * bindingAdapterPosition counts rows inside this adapter only, so the placeholder in front
         * of it in the ConcatAdapter does not shift it. Only cards reach attachCallback, while a
         * Listener hears every non-null item.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // bindingAdapterPosition can be -1 or stale after the list changes, so it is
            // range-checked before the item is read.
            val position = holder.bindingAdapterPosition
            if (position >= 0 && itemCount > position) {
                (getItem(position) as? UiItem.CardUi)?.let {
                    attachCallback(position, it.childInfo.child)
                }
                (listener as? Listener)?.let { l -> getItem(position)?.let { l.onItemExposed(it, position) } }
            }
        }

        companion object

        /**
         * The actions a card, a date header and a locked card can send back to the fragment.
         */
        interface AdapterListener :
            ChildActionListener,
            TipViewHolder.TipListener {
            fun onLockedCardClick(child: Child)
        }

        /**
         * The recommend-history page's card actions; the card's own callbacks reach them (bind:
         * the promise card entry, unbind: the VIP label, the card: its detail, the photos, call,
         * more, a date header's title, a locked card).
         */
        interface Listener : AdapterListener {
            fun onPhotoClick(child: Child)
            fun onAvatarClick(child: Child)
            fun onCardClick(child: Child)
            fun onCallClick(child: Child)
            fun onCollectClick(child: Child)
            fun onVipLabelClick(child: Child)
            fun onCardEntryClick(child: Child)
            fun onDateTitleClick(dateText: String)
            fun onDetailClick(child: Child)
            fun onChatClick(child: Child)
            fun onItemExposed(cardUI: UiItem, index: Int)
            override fun onMoreClick(child: Child)

            /**
             * The general card callbacks are forwarded to the named ones below, so an implementer
             * only overrides the named methods.
             */
            override fun onBind(child: Child) = onCardEntryClick(child)
            override fun onUnbind(child: Child) = onVipLabelClick(child)
            override fun onBindSelected(child: Child) = onCardClick(child)
            override fun onUnbindSelected(child: Child) = onPhotoClick(child)
            override fun onCallClicked(child: Child) = onCallClick(child)
            override fun onChildSelected(child: Child) = onAvatarClick(child)
            override fun onLockedCardClick(child: Child) = onCardClick(child)
            override fun onTipClick(ui: UiItem.DateUi) = onDateTitleClick(DayTitleAdapter.titleOf(ui))
        }
    }

    /**
     * Wraps the shared feed card in a layout whose divider sits over cards that cannot be
     * contacted; tapping the divider reports the locked card.
     */
    class CardViewHolder(
        parent: ViewGroup,
        requestManager: RequestManager,
        provider: ViewPreloadSizeProvider<String>,
        listener: HistoryAdapter.AdapterListener,
        private val binding: IncludedViewBinding = IncludedViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a tap before that does nothing.
         */
        private var currentCard: UiItem.CardUi? = null
        private val cardView: FeedCardHolder = FeedCardHolder(
            parent,
            requestManager,
            provider,
            listener,
            binding.includedBinding
        )

        init {
            with(ViewHelper) {
                // Debounced so rapid taps report the locked card once; it always uses the card
                // bound most recently.
                binding.divider.setDebouncedClickListener {
                    currentCard?.let {
                        listener.onLockedCardClick(it.childInfo.child)
                    }
                }
            }
        }

        fun bind(card: UiItem.CardUi) {
            currentCard = card
            cardView.bind(card.childInfo.child, card.parameter, card.isSelfVip)
            // The lock overlay is shown exactly when the card cannot connect.
            binding.divider.isVisible = !card.canConnect
        }
    }

    /**
     * Date header row. Headers with kind 0 show a tip icon and are clickable; the rest are plain
     * text.
     */
    class TipViewHolder(
        parent: ViewGroup,
        private val listener: TipListener,
        private val binding: DividerTextBinding = DividerTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        private var currentUi: UiItem.DateUi? = null

        init {
            binding.root.setOnClickListener {
                // Only kind 0 (the two empty-date types) calls onTipClick; RecommendDateUi has
                // kind Int.MAX_VALUE and is ignored.
                currentUi?.takeIf { it.kind == 0 }?.let(listener::onTipClick)
            }
        }

        fun bind(d: UiItem.DateUi) {
            currentUi = d
            // The icon and divider follow clickability; isInvisible keeps the divider's space so
            // headers keep the same height.
            val hasData = d.kind == 0
            val tvContent = binding.messageText
            val endIcon = if (hasData) R.drawable.ic_tip else 0
            tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                tvContent.compoundDrawablesRelative[0],
                tvContent.compoundDrawablesRelative[1],
                if (endIcon == 0) null else AppCompatResources.getDrawable(tvContent.context, endIcon),
                tvContent.compoundDrawablesRelative[3]
            )
            // Each date is formatted with its year. An empty range shows both ends joined by a
            // dash, e.g. date1 and date2 become "<date1>-<date2>" before the fixed suffix.
            binding.messageText.text = when (d) {
                is UiItem.DateUi.RecommendDateUi -> "${TimeFormatter.formatDateWithYear(d.date1.toEpochMilliseconds())}推荐资料"
                is UiItem.DateUi.EmptyDateUi -> "${TimeFormatter.formatDateWithYear(d.date1.toEpochMilliseconds())}未推荐资料"
                is UiItem.DateUi.EmptyLongDateUi -> "${TimeFormatter.formatDateWithYear(d.date1.toEpochMilliseconds())}-${TimeFormatter.formatDateWithYear(d.date2.toEpochMilliseconds())}未推荐资料"
            }
            binding.divider.isInvisible = !hasData
        }

        fun interface TipListener {
            fun onTipClick(ui: UiItem.DateUi)
        }
    }

    /**
     * A card keeps its identity by childId, so a changed card is updated in place rather than
     * replaced. Headers count as the same only when fully equal, and other items, such as ErrorUi,
     * match by class.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<UiItem>() {
        override fun areItemsTheSame(oldItem: UiItem, newItem: UiItem): Boolean {
            return if (oldItem is UiItem.CardUi && newItem is UiItem.CardUi) {
                oldItem.childInfo.child.childId == newItem.childInfo.child.childId
            } else if (oldItem is UiItem.DateUi && newItem is UiItem.DateUi) {
                oldItem == newItem
            } else {
                oldItem.javaClass == newItem.javaClass
            }
        }

        /**
         * Relies on data-class equality: a card with the same childId but a new canConnect counts
         * as the same item with new contents, so it is rebound.
         */
        override fun areContentsTheSame(oldItem: UiItem, newItem: UiItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Adapter for the filter option lists. It holds no selection of its own: taps go to the
     * listener, and renderState submits new lists with the updated selected flags.
     */
    class OptionAdapter(
        private val listener: OnSelectListener
    ) : SelectListAdapter<OptionViewHolder>() {
        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(parent, listener)
        }
    }

    /**
     * Rows of the history list: cards, date headers and one error row.
     */
    sealed interface UiItem {
        data class CardUi(
            val childInfo: ChildInfo,
            val parameter: CardUIParameter,
            val canConnect: Boolean,
            val isSelfVip: Boolean
        ) : UiItem

        /**
         * kind 0 marks a clickable header. date2 is private here, so only EmptyLongDateUi, which
         * declares its own date2, exposes the end date.
         */
        sealed class DateUi(
            open val date1: EpochMillisCompanion,
            private val date2: EpochMillisCompanion?,
            val kind: Int
        ) : UiItem {

            /**
             * Data-class equality uses only date1, so two empty headers for the same date are
             * equal.
             */
            data class EmptyDateUi(override val date1: EpochMillisCompanion) : DateUi(date1, null, 0)

            data class EmptyLongDateUi(
                override val date1: EpochMillisCompanion,
                val date2: EpochMillisCompanion
            ) : DateUi(date1, date2, 0)

            // Recommended dates carry a non-zero kind, so their header is not clickable.
            data class RecommendDateUi(override val date1: EpochMillisCompanion) : DateUi(date1, null, Int.MAX_VALUE)
        }

        /**
         * A single error row; it gets the fallback view type and the generic holder.
         */
        data object ErrorUi : UiItem
    }

    /**
     * One option cell. A tap sends the last bound item to the listener, and isSelected drives the
     * cell's selected look.
     */
    class OptionViewHolder(
        parent: ViewGroup,
        private val listener: OnSelectListener,
        private val binding: TextViewBinding = TextViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        private var currentSelect: SelectItem? = null

        init {
            binding.root.setOnClickListener {
                val select = currentSelect ?: return@setOnClickListener
                listener.onSelect(select)
            }
        }

        fun bind(select: SelectItem) {
            currentSelect = select
            binding.root.text = select.text
            binding.root.isSelected = select.selected
        }
    }
}
