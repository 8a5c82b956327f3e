/*
 * Shows a bottom sheet of options for one search filter, picked by the navigation argument type,
 * and reports the chosen option ids to the caller as a fragment result under RESULT_KEY.
 * onCreateView maps the type to a DemandType and builds Select rows, ticking those whose ids are
 * in the preselected args. It hands the rows to a ListAdapter whose rows call back when tapped.
 * Each tap rebuilds the list and resubmits it. Single-choice types send the result and close at
 * once, while multi-choice types wait for the positive button or the clearing negative button, and
 * callers read the result bundle back with parseArgs.
 */
package com.dordenix.garvelor.ui.feed.search

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.DialogSearchDemandSelectorBinding as DialogBinding
import app.binding.DoubleButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.net.DataUtils
import com.dordenix.garvelor.R
import app.res.ResourceIds3
import app.screens.SearchDemandSelectorDialogFragmentArgs
import app.text.SpanTextBuilder
import app.ui.FragmentResultHelper

class SearchDemandSelectorDialogFragment : BottomSheetDialogFragment() {
    init {
        // The style is set in init so it is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.SelectDialogTheme2)
    }

    private var binding: DialogBinding? = null

    // Navigation arguments, read lazily from the fragment's arguments bundle
    private val argsLazy = NavArgsLazy(SearchDemandSelectorDialogFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * NavArgsLazy parses the bundle on first access and caches it, so a missing bundle throws the
     * first time args is read, which is in onCreateView.
     */
    private val args get() = argsLazy.value

    /**
     * Each case holds a heading, its option rows (all unticked), and whether several rows may be
     * ticked; the label-based cases read DataUtils when the object is first used.
     */
    sealed class DemandType(val title: String, val options: List<Select>, val allowMulti: Boolean = true) {
        data object NEW_USER : DemandType("是否优先展示新注册的相亲卡", listOf(Select(1, "是", false), Select(0, "否", false)), false)
        data object PHOTO : DemandType("是否优先展示有照片的相亲卡", listOf(Select(1, "是", false), Select(0, "否", false)), false)
        data object HOUSE : DemandType(
            "房产",
            DataUtils.instance.housingLabels.filter {
                it.key == 5
                        || it.key == 6
                        || it.key == 7
                        || it.key == 8
                        || it.key == 9
            }
                .toList()
                .map { Select(it.first, it.second, false) }
        )
        /**
         * Every car label except key 4 becomes an option.
         */
        data object CAR : DemandType(
            "车辆",
            DataUtils.instance.carLabels.filter { it.key != 4 }
                .toList()
                .map { Select(it.first, it.second, false) }
        )
        data object MARRIAGE : DemandType(
            "婚姻",
            DataUtils.instance.marriageStatusLabels.filter {
                // Every marriage label except key 2 becomes an option.
                it.key != 2
            }
                .toList()
                .map { Select(it.first, it.second, false) }
        )
        /**
         * The Error case has no options and is used for any unknown type, which makes onCreateView
         * dismiss at once.
         */
        data object Error : DemandType("", emptyList())
    }

    /**
     * Rows are immutable, and a selection change is made with copy so DiffUtil can compare the old
     * and new rows.
     */
    data class Select(val id: Int, val text: String, val isSelect: Boolean)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBinding.inflate(inflater, container, false)
        this.binding = binding
        /**
         * Types 1 to 5 map to a case, and any other value, for example 0, gives Error.
         */
        val demandType = when (args.type) {
            1 -> DemandType.HOUSE
            2 -> DemandType.CAR
            3 -> DemandType.MARRIAGE
            4 -> DemandType.PHOTO
            5 -> DemandType.NEW_USER
            else -> DemandType.Error
        }
        /**
         * The header text and both buttons apply only to multi-choice, because a single-choice tap
         * ends the dialog by itself.
         */
        binding.titleText.text = if (demandType.allowMulti) "可多选" else "请单选"
        binding.btnPositive.isVisible = demandType.allowMulti
        binding.btnNegative.isVisible = demandType.allowMulti
        when (demandType) {
            is DemandType.Error -> {
                // The dialog is dismissed, but a view is still returned because onCreateView must
                // return one.
                dismissAllowingStateLoss()
                return binding.root
            }
            else -> {
                // A sex value of 1 picks the first word, and any other value, including 0, picks
                // the other.
                val sex = when (args.sex) {
                    1 -> "女"
                    else -> "男"
                }
                binding.subtitleText.text = if (demandType.allowMulti) {
                    "对" + sex + "方的" + demandType.title + "要求"
                } else {
                    demandType.title
                }
                val adapter = Adapter(object : SelectViewHolder.OnSelectListener {
                    override fun onSelect(select: Select) {
                        // The adapter is read back from the RecyclerView because the local adapter
                        // value is still being built when this object is created.
                        val recyclerAdapter = binding.recyclerView.adapter as Adapter
                        // In multi-choice only the tapped row flips, so rows [1 ticked, 0
                        // unticked] tapped on 0 become [1 ticked, 0 ticked]. In single-choice
                        // exactly the tapped row ends up ticked. The flip starts from the state
                        // the holder was last bound with.
                        val update = recyclerAdapter.currentList.map {
                            if (demandType.allowMulti) {
                                if (it.id == select.id) {
                                    it.copy(isSelect = !select.isSelect)
                                } else {
                                    it
                                }
                            } else {
                                it.copy(isSelect = it.id == select.id)
                            }
                        }
                        recyclerAdapter.submitList(update)
                        if (!demandType.allowMulti) {
                            // For single-choice, a one-element list holding the tapped id is sent,
                            // and the dialog then closes.
                            FragmentResultHelper.instance
                                .sendFragmentResult(
                                    this@SearchDemandSelectorDialogFragment,
                                    RESULT_KEY,
                                    bundleOf(
                                        BUNDLE_KEY_TYPE to args.type,
                                        BUNDLE_KEY_VALUE to arrayListOf(select.id)
                                    )
                                )
                            dismissAllowingStateLoss()
                        }
                    }
                })
                binding.recyclerView.adapter = adapter
                binding.backButton.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                // The ids of ticked rows are taken from the adapter's current list at click time,
                // in option order, and then the dialog closes.
                binding.btnPositive.setOnClickListener {
                    FragmentResultHelper.instance
                        .sendFragmentResult(
                            this,
                            RESULT_KEY,
                            bundleOf(
                                BUNDLE_KEY_TYPE to args.type,
                                BUNDLE_KEY_VALUE to adapter.currentList.filter { it.isSelect }
                                    .map { it.id },
                            )
                        )
                    dismissAllowingStateLoss()
                }
                binding.btnNegative.text = SpanTextBuilder()
                    .append("清除").applyStyle()
                    .create()
                // Clearing sends an empty id list, unlike the back button, which closes without
                // sending any result.
                binding.btnNegative.setOnClickListener {
                    FragmentResultHelper.instance
                        .sendFragmentResult(
                            this,
                            RESULT_KEY,
                            bundleOf(
                                BUNDLE_KEY_TYPE to args.type,
                                BUNDLE_KEY_VALUE to arrayListOf<Int>(),
                            )
                        )
                    dismissAllowingStateLoss()
                }
                // A row starts ticked when its id appears in args.selected, and a null selection
                // leaves every row unticked; selected [0] over ids [1, 0] ticks only the second
                // row.
                val selectList = demandType.options.map {
                    it.copy(isSelect = args.selected?.find { id -> it.id == id } != null)
                }
                adapter.submitList(selectList)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released because the views die with the view while the fragment may live
        // on.
        binding = null
    }

    class Adapter(private val listener: SelectViewHolder.OnSelectListener) :
        ListAdapter<Select, SelectViewHolder>(DiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
            return SelectViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * The payload from DiffCallback is the new Select, and the last one is used so the newest
         * state wins. With no payloads the full bind runs instead.
         */
        override fun onBindViewHolder(
            holder: SelectViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            payloads.lastOrNull()?.let {
                holder.bind(it as Select)
            } ?: onBindViewHolder(holder, position)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Select>() {
        override fun areItemsTheSame(oldItem: Select, newItem: Select): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Select, newItem: Select): Boolean {
            return oldItem == newItem
        }

        /**
         * Returning the new item as a non-null payload lets the adapter rebind the existing holder
         * in place rather than treating the row as fully replaced.
         */
        override fun getChangePayload(oldItem: Select, newItem: Select): Any? {
            return newItem
        }
    }

    class SelectViewHolder(
        parent: ViewGroup,
        private val listener: OnSelectListener,
        private val binding: DoubleButtonBinding = DoubleButtonBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This holds the last bound row and stays null until the first bind, so a click before
         * then is ignored.
         */
        private var select: Select? = null

        fun bind(select: Select) {
            this.select = select
            binding.root.text = select.text
            if (select.isSelect) {
                // Ticked rows use their drawable untinted, and unticked rows get a fixed tint over
                // another drawable.
                binding.root.setBackgroundResource(ResourceIds3.selectedOptionBackground)
                binding.root.backgroundTintList = null
            } else {
                binding.root.setBackgroundResource(ResourceIds3.unselectedOptionBackground)
                binding.root.backgroundTintList = ColorStateList.valueOf(0xFFFFBC58.toInt())
            }
        }

        init {
            // The click listener is set once and reads select when clicked, so a recycled holder
            // reports the row it currently shows.
            binding.root.setOnClickListener {
                select?.let { listener.onSelect(it) }
            }
        }

        fun interface OnSelectListener {
            fun onSelect(select: Select)
        }
    }

    companion object {
        const val RESULT_KEY = "SearchDemandSelector_RESULT_KEY"
        private const val BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE"
        private const val BUNDLE_KEY_VALUE = "BUNDLE_KEY_VALUE"
        /**
         * A missing type reads as 0, the default of getInt, and a missing value list reads as
         * null.
         */
        fun parseArgs(bundle: Bundle): Pair<Int, ArrayList<Int>?> {
            return bundle.getInt(BUNDLE_KEY_TYPE) to bundle.getIntegerArrayList(BUNDLE_KEY_VALUE)
        }
    }
}
