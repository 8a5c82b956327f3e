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
import errors.ErrorReporter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import res.Drawables
import text.SpanTextBuilder
import app.ui.SelectListAdapter.SelectItem
import app.net.DataUtils
import util.asMergedLoadStates

@AndroidEntryPoint
class HistoryV2Fragment : BaseListFragment<HistoryV2ViewModel>() {

    override val viewModel: HistoryV2ViewModel by viewModels()

    /**
     * Lazy, because `requireContext()` throws until the fragment is attached.
     */
    private val adapter by lazy {
        HistoryAdapter(requireContext())
    }

    override fun subTitle(): String = ""

    override fun observeRefreshState(binding: RefreshFragmentBinding) {
        lifecycleScope.launch {
            // Only changes to the refresh state get through, so append and prepend updates never
            // restart or stop the refresh animation.
            adapter.loadStateFlow.asMergedLoadStates().distinctUntilChangedBy { it.refresh }
                .collectLatest {
                    when (it.refresh) {
                        is LoadState.Loading -> {
                            binding.refreshLayout.showRefreshing()
                        }

                        is LoadState.Error -> {
                            binding.refreshLayout.finishRefresh()
                            // The explicit cast is needed because a smart cast does not carry over
                            // from the `when` subject, which is a property read.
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

    override fun initView(contentBinding: ViewBinding?, binding: RefreshFragmentBinding) {
        binding.recyclerList.adapter = adapter
    }

    override suspend fun collectLoadStates(binding: RefreshFragmentBinding) {
        adapter.loadStateFlow.collectLatest {
            // The refresh animation keeps running while the mediator is still refreshing
            if (it.mediator?.refresh !is LoadState.Loading) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    override suspend fun submitPagingData(
        binding: RefreshFragmentBinding,
        data: PagingData<UiItem>
    ) {
        // Data reaches the adapter only after `waitBlockAnim()` returns.
        binding.root.waitBlockAnim()
        adapter.submitData(data)
    }

    private val firstAdapter = OptionAdapter()
    private val secondAdapter = OptionAdapter()

    override suspend fun scrollToTop(binding: RefreshFragmentBinding) {
        // `updateSort()` completes before the list scrolls and the refresh starts.
        viewModel.updateSort()
        binding.recyclerList.scrollToPosition(0)
        binding.refreshLayout.startRefresh()
    }

    override suspend fun renderState(contentBinding: ViewBinding?, binding: RefreshFragmentBinding) {
        binding.root.waitBlockAnim()
        // Collection pauses whenever the view lifecycle drops below STARTED and resumes when it
        // returns.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectLatest { uiState ->
                binding.vipGuide.isVisible = !uiState.hasRight
                // When the right is held, the title keeps whatever text it had before.
                if(!uiState.hasRight) {
                    binding.titleText.text = SpanTextBuilder()
                        .append("开通年费会员可解锁全部").append(uiState.count.toString()).setFontSize(30, true).setBold()
                        .append("位资料").create()
                }
                binding.rightButton.setIconResource(if (uiState.isRecent) Drawables.ic_sort_new_to_old else Drawables.ic_sort_old_to_new)
                binding.rightButton.text = if(uiState.isRecent) "由新到旧" else "由旧到新"
                when (uiState) {
                    is HistoryV2ViewModel.UiState.ConditionState -> {
                        updateConditionButton(binding, 1)
                        (contentBinding as? ListSettingsBinding)?.apply {
                            titleText.text = DataUtils.formatAgeRange(
                                uiState.age.first,
                                uiState.age.second
                            )
                            subtitleText.text = DataUtils.formatHeightRange(
                                uiState.height.first,
                                uiState.height.second
                            )
                            // An empty label falls back to 不限. An item is selected only when
                            // `incomes` is non-null and contains its id.
                            firstAdapter.submitList(
                                DataUtils.getEducationFilterIds().map {
                                    SelectItem(
                                        it,
                                        DataUtils.getSalaryRangeWan(it).ifEmpty {
                                            "不限"
                                        },
                                        uiState.incomes?.contains(it) == true
                                    )
                                })
                            // Same rules as above, but checked against `diplomaList`.
                            secondAdapter.submitList(
                                DataUtils.getEducationIds().map {
                                    SelectItem(
                                        it,
                                        DataUtils.getEducation(it).ifEmpty {
                                            "不限"
                                        },
                                        uiState.diplomaList?.contains(it) == true
                                    )
                                })
                            checkBox.isChecked = uiState.hasPhoto
                        }
                    }

                    is HistoryV2ViewModel.UiState.CloseState -> {
                        // Button state is 2 when a condition is set and 0 otherwise, while
                        // `ConditionState` always uses 1.
                        updateConditionButton(binding, if (uiState.hasCondition) 2 else 0)
                    }
                }
            }
    }
}
