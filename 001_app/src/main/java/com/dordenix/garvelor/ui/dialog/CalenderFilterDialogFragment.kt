/*
 * Shows a month calendar in a frameless dialog where the user steps through months or years and
 * taps a day to open that day's details. The view model exposes the displayed month, the list of
 * day cells and whether a guide hint is visible as flows. The fragment collects each flow into the
 * views inside the view lifecycle scope and sends arrow taps back to the view model as signed
 * offsets. A nested ListAdapter draws each cell, blanks Empty placeholders and reports taps on
 * real days, and the fragment navigates only for days that have data.
 */
package com.dordenix.garvelor.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialogFragment
import base.CalenderFilterFragmentArgs
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.dialog.CalenderFilterViewModel.DateUiItem
import databinding.FragmentCalenderFilterBinding
import databinding.ItemCalendarDayBinding
import ext.ClickHelper
import kotlinx.coroutines.flow.collectLatest
import app.ext.navigateSafely as navigateSafe
import res.ResourceIds
import res.StyleIds
import app.data.repository.SensorsAnalytics as EventTracker
import app.net.TimeFormatter as CalendarUtil

class CalenderFilterDialogFragment : BaseDialogFragment() {

    init {
        // The style is set in init, so it is in place before the dialog is built; STYLE_NO_FRAME
        // removes the default dialog frame.
        setStyle(STYLE_NO_FRAME, StyleIds.CalendarDialog)
    }

    private val navArgs by navArgs<CalenderFilterFragmentArgs>()
    private val viewModel by viewModels<CalenderFilterViewModel>()
    /**
     * Only non-null between onCreateView and onDestroyView. Every use goes through binding?., so
     * the work is skipped when it is null.
     */
    private var binding: FragmentCalenderFilterBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCalenderFilterBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not hold the destroyed view tree while it waits on the
        // back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The exposure event fires each time the view is created and is tagged with the page type
        // from the navigation arguments.
        EventTracker.track("dateFilterExposure", "pageTypeNew" to navArgs.pageType)
        binding?.run {
            val adapter =
                CalendarDayAdapter(object : CalendarDayAdapter.OnDateClickListener {
                    override fun onDateClick(dateUI: CalenderFilterViewModel.DateUiItem.DateItem) {
                        // A day without data never navigates. The user gets a short toast instead.
                        if (!dateUI.hasData) {
                            ToastUtils.showShort("\u5f53\u5929\u5e76\u65e0\"\u9519\u8fc7\u7684\u4eba\"")
                            return
                        }
                        EventTracker.track("dateFilterClick", "pageTypeNew" to navArgs.pageType)
                        // The detail screen receives the same page type plus the tapped day's
                        // dateTime.
                        findNavController().navigateSafe(
                            CalenderFilterDialogFragmentDirections.toDateDetail(navArgs.pageType, dateUI.dateTime)
                        )
                    }
                })
            rvCalendar.adapter = adapter
            // Each flow needs its own coroutine because collectLatest suspends for as long as its
            // flow keeps emitting. Launching in viewLifecycleOwner's scope stops collection when
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.currentTime.collectLatest {
                    tvDate.text = CalendarUtil.formatYearMonth(it)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.dates.collectLatest {
                    adapter.submitList(it)
                }
            }
            // The arrows only send offsets. The view model updates currentTime and dates, and the
            // collectors above redraw the title and the grid.
            ivNextMonth.setOnClickListener {
                viewModel.addMonth(1)
            }
            ivPrevMonth.setOnClickListener {
                viewModel.addMonth(-1)
            }
            ivNextYear.setOnClickListener {
                viewModel.addYear(1)
            }
            ivPrevYear.setOnClickListener {
                viewModel.addYear(-1)
            }
            with(ClickHelper) {
                // Close goes through ClickHelper's clickWithDelay rather than a plain listener,
                // then navigates up to leave the dialog.
                ivClose.clickWithDelay {
                    findNavController().navigateUp()
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                viewModel.tipShown.collectLatest {
                    ivClickGuide.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    class CalendarDayAdapter(
        private val listener: OnDateClickListener
    ) : ListAdapter<DateUiItem, CalendarDayAdapter.DayViewHolder>(DIFF_CALLBACK) {

        interface OnDateClickListener {
            fun onDateClick(dateUI: DateUiItem.DateItem)
        }

        class DayViewHolder(
            parent: ViewGroup,
            listener: OnDateClickListener,
            private val binding: ItemCalendarDayBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                with(ClickHelper) {
                    // The click lambda reads item at tap time instead of capturing it, so one
                    // listener serves every item this recycled holder is bound to. It fires only
                    // when that item is a DateItem.
                    itemView.clickWithDelay {
                        (item as? DateUiItem.DateItem)?.let {
                            listener.onDateClick(it)
                        }
                    }
                }
            }

            var item: DateUiItem? = null
                private set

            fun bind(item: DateUiItem.DateItem) {
                this.item = item
                // Days without data are shown dimmed
                val alpha = if (item.hasData) 1f else 0.4f
                // Visibility must be restored because this holder may have been hidden by
                // bindEmpty before it was recycled.
                binding.root.visibility = View.VISIBLE
                binding.tvDay.text = item.showDate.toString()
                // Resource 0 clears the background, so a holder that last showed today loses the
                // highlight.
                binding.tvDay.setBackgroundResource(
                    if (item.isToday) {
                        ResourceIds.todayBackground
                    } else 0
                )
                binding.tvToday.visibility = if (item.isToday) View.VISIBLE else View.INVISIBLE
                binding.tvDay.setTextColor(if (item.isToday) Color.WHITE else Color.BLACK)
                binding.tvDay.alpha = alpha
                binding.tvToday.alpha = alpha
            }

            fun bindEmpty() {
                // INVISIBLE keeps the cell's space, unlike GONE, so the blank placeholder still
                // takes up room in the list.
                binding.root.visibility = View.INVISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            val binding = ItemCalendarDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DayViewHolder(parent, listener, binding)
        }

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            val item = getItem(position)
            if (item is DateUiItem.Empty) {
                holder.bindEmpty()
            } else if (item is DateUiItem.DateItem) {
                holder.bind(item)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // RecyclerView pools recycled holders by this value, so cells are reused only within
            // the same kind.
            return getItem(position).kind
        }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DateUiItem>() {
                override fun areItemsTheSame(oldItem: DateUiItem, newItem: DateUiItem): Boolean {
                    // Two Empty cells count as the same item, and DateItems match on showDate
                    // alone. When the user moves from March to April, day 5 in both lists is
                    // matched, so that cell is rebound in place instead of being removed and
                    // reinserted.
                    return oldItem is DateUiItem.Empty && newItem is DateUiItem.Empty
                            || oldItem is DateUiItem.DateItem && newItem is DateUiItem.DateItem && oldItem.showDate == newItem.showDate
                }

                override fun areContentsTheSame(
                    oldItem: DateUiItem,
                    newItem: DateUiItem
                ): Boolean {
                    // Full equality decides whether a matched cell needs rebinding.
                    return oldItem == newItem
                }
            }
        }
    }
}
