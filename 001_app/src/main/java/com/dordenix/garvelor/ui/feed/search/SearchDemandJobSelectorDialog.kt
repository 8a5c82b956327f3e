/*
 * A bottom sheet lets the user pick jobs from a two-column grid and returns the chosen ids as a
 * fragment result under "RESULT_JOB_DATA". The selected ids live in one MutableStateFlow shared by
 * the dialog and every view holder. A tap in a holder replaces the set, and the dialog collects it
 * and submits a fresh list of JobUI rows. The diff callback then rebinds only the rows that
 * changed. The confirm button sends the current set, the clear button sends an empty list, and
 * both then dismiss.
 */
package com.dordenix.garvelor.ui.feed.search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.screens.SearchDemandJobSelectorDialogArgs
import databinding.ListScreenBinding
import app.binding.TextPairBinding
import app.dialog.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import res.ResourceIds
import res.StyleIds
import app.net.DataUtils
import app.text.SpanTextBuilder
import app.ui.ViewHelper

class SearchDemandJobSelectorDialog : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * Callers read the result bundle with this; a bundle without the key yields an empty list.
         */
        fun getSelectedJobIds(bundle: Bundle): List<Int> {
            return bundle.getIntegerArrayList("RESULT_JOB_DATA") ?: emptyList()
        }
    }

    data class JobItem(
        val id: Int, val name: String, val singleRow: Boolean = false, val canUse: Boolean = false
    )

    private var binding: ListScreenBinding? = null
    private val jobItems = DataUtils.instance.getJobs()
    /**
     * Each change assigns a new set rather than mutating the old one, so the flow sees a different
     * value and emits.
     */
    private val selectedIds = MutableStateFlow(emptySet<Int>())

    init {
        setStyle(STYLE_NORMAL, StyleIds.TransparentBottomSheetDialogWrapContent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    private val args: SearchDemandJobSelectorDialogArgs by navArgs()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val vb = ListScreenBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment keeps no reference to views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preselect the positive job ids passed in the arguments
        selectedIds.update {
            it.toMutableSet().apply {
                // For example, args of [0, 3, 7] leave the set as {3, 7}.
                addAll(args.selectJobs.filter { it > 0 }.toTypedArray())
            }
        }
        binding?.apply {
            with(ViewHelper) {
                // Tapping the root dismisses without setting any result, so the caller receives
                // nothing.
                root.setDebouncedClickListener {
                    dismissAllowingStateLoss()
                }
            }
            button2.text = SpanTextBuilder().append("清除").applyStyle().build()
            button2.setOnClickListener {
                // Sends an empty list instead of no result, so the receiver still gets a result,
                // with no ids in it.
                setFragmentResult(
                    "RESULT_JOB_DATA", bundleOf("RESULT_JOB_DATA" to arrayListOf<Int>())
                )
                dismissAllowingStateLoss()
            }
            button1.setOnClickListener {
                // Copied into an ArrayList, the type that getSelectedJobIds reads back.
                val ids = arrayListOf<Int>()
                ids.addAll(selectedIds.value)
                setFragmentResult(
                    "RESULT_JOB_DATA", bundleOf("RESULT_JOB_DATA" to ids)
                )
                dismissAllowingStateLoss()
            }
            val adapter = JobAdapter(selectedIds)
            recyclerView.layoutManager = GridLayoutManager(
                requireContext(), 2
            ).apply {
                // Lets singleRow jobs take the full row in this two-column grid.
                spanSizeLookup = JobSpanSizeLookup(adapter)
            }
            recyclerView.adapter = adapter
            viewLifecycleOwner.lifecycleScope.launch {
                // The current value is emitted at once, so the first list appears immediately.
                // Each later change rebuilds every row, and collection stops when the view
                // lifecycle ends.
                selectedIds.collectLatest { ids ->
                    adapter.submitList(jobItems.map {
                        JobUI(
                            jobItem = it, selector = ids.contains(it.id)
                        )
                    })
                }
            }
        }
    }

    private class JobSpanSizeLookup(
        private val jobAdapter: JobAdapter
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Returning 2 fills both columns. The position must lie within the list most recently
            // submitted to the adapter.
            return if (jobAdapter.getItemAt(position).jobItem.singleRow) 2
            else 1
        }
    }

    class JobAdapter(
        private val mutableStateFlowList: MutableStateFlow<Set<Int>>
    ) : ListAdapter<JobUI, JobAdapter.JobViewHolder>(JobDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobViewHolder {
            // Every holder gets the shared flow so that its taps can change the selection
            // directly.
            return JobViewHolder(parent, mutableStateFlowList)
        }

        override fun onBindViewHolder(holder: JobViewHolder, position: Int) {
            val info = getItem(position)
            holder.bind(info)
        }

        fun getItemAt(position: Int): JobUI {
            return getItem(position)
        }

        class JobViewHolder(
            val parent: ViewGroup,
            private val mutableStateFlowList: MutableStateFlow<Set<Int>>,
            val binding: TextPairBinding = TextPairBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(ui: JobUI) {
                binding.subtitle.text = ui.jobItem.name
                binding.subtitle.setBackgroundResource(
                    if (ui.selector) ResourceIds.jobSelectedBackground else ResourceIds.jobUnselectedBackground
                )
                // The listener is set again on each bind so it captures the current row. It
                // toggles the id, so {3} becomes {} on tapping 3, or {3, 5} on tapping 5.
                // Assigning the new set triggers the collector in the dialog.
                binding.subtitle.setOnClickListener {
                    val ids = mutableStateFlowList.value.toMutableSet()
                    if (ids.contains(ui.jobItem.id)) {
                        ids.remove(ui.jobItem.id)
                    } else {
                        ids.add(ui.jobItem.id)
                    }
                    mutableStateFlowList.value = ids
                }
            }
        }
    }

    /**
     * selector is true when the job's id is in the selected set.
     */
    data class JobUI(val jobItem: JobItem, val selector: Boolean)

    class JobDiffCallback : DiffUtil.ItemCallback<JobUI>() {
        override fun areItemsTheSame(oldItem: JobUI, newItem: JobUI): Boolean {
            // Identity is the job id, so toggling selection counts as a content change to the same
            // item, not a new item.
            return oldItem.jobItem.id == newItem.jobItem.id
        }

        override fun areContentsTheSame(oldItem: JobUI, newItem: JobUI): Boolean {
            // Data class equality compares both jobItem and selector, so a toggle causes only that
            // row to rebind.
            return oldItem == newItem
        }
    }


}
