/*
 * Shows the signed-in user's penalty records in a refreshable list and lets them act on each
 * record or open an appeal. The view model's loadItems feeds three paths: the first load when the
 * view is created, pull-to-refresh, and the button shown after a failed load. PunishAdapter binds
 * each PunishItem through PunishViewHolder, and a one-row SpacerAdapter is appended after it. Row
 * button clicks come back through ItemClickListener, where the fragment picks a call, navigation
 * or back-stack pop from the item's routing destination.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonTextBinding
import app.binding.RefreshListBinding3
import app.butler.PunishItem
import app.data.repository.SensorsAnalytics
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.profile.setting.SafeCenterPunishFragmentBase
import app.profile.setting.SafeCenterPunishViewModel
import app.res.ResourceIds
import app.ui.ViewHelper
import util.DimenUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.text.SimpleDateFormat
import java.util.Locale

class SafeCenterPunishFragment : SafeCenterPunishFragmentBase() {

    /**
     * Scoped to this fragment, so each load path reuses the same view model instance.
     */
    private val viewModel by viewModels<SafeCenterPunishViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView; the click and load lambdas capture the
     * local binding instead.
     */
    private var binding: RefreshListBinding3? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            RefreshListBinding3.inflate(inflater, container, false).also { this.binding = it }
        binding.menuButton.setOnClickListener(::onBackClick)

        // Dispatches on routing.destination; a destination matching none of the four known values
        // does nothing.
        val adapter = PunishAdapter(object : ItemClickListener {
            override fun onItemClick(item: PunishItem) {
                if (item.routing?.destination.isNullOrEmpty()) return
                if (item.routing?.destination == "phone") {
                    // For "phone", dials the content of the routing payload.
                    with(ViewHelper) { requireContext().callPhone(item.routing?.toPayLoad()?.content) }
                }
                else if (item.routing?.destination == "editInfo") {
                    // For "editInfo", opens profile editing with an empty argument.
                    findNavController().navigateSafely(
                        ProfileEditDirections.createAction("")
                    )
                }else if(item.routing?.destination == "setting"){
                    // Passing false pops down to the settings screen and leaves it on top of the
                    // stack.
                    findNavController().popBackStack(ResourceIds.settingFragment, false)
                }else if(item.routing?.destination == "mine"){
                    findNavController().popBackStack(ResourceIds.mineFragment, false)
                }
            }
        })
        // The spacer row always comes after the penalty rows, so the last record can scroll clear
        // of the bottom container.
        binding.recyclerView.adapter = ConcatAdapter(adapter, SpacerAdapter())
        binding.refreshLayout.setOnRefreshListener { onRefresh(adapter, binding) }
        // backButton reruns the full load with its progress and status handling, not just a
        // refresh.
        binding.backButton.setOnClickListener{ onRetryClick(binding,adapter,it)}
        binding.retryButton.setOnClickListener{ onAppealClick(it)}

        // Runs the first load once the view lifecycle reaches CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val data = viewModel.loadItems()
                // Hides every status view before the result decides which ones to show.
                binding.progressBar.hide()
                binding.statusText.isVisible = false
                binding.backButton.isVisible = false
                binding.bottomContainer.isVisible = false

                // With data, shows the list and the bottom container and logs one exposure event
                // for the appeal entry per load.
                if(!data.isNullOrEmpty()){
                    binding.refreshLayout.isVisible = true
                    binding.bottomContainer.isVisible = true
                    SensorsAnalytics.trackWithPairs("appealButtonExposure", "viewFromString" to "人工申诉常驻入口")
                    adapter.submitList(data)
                }else{
                    // A null or empty result shows only the empty text.
                    binding.emptyText.isVisible = true
                }
            } catch (err: Exception) {
                binding.progressBar.hide()
                binding.statusText.isVisible = true
                binding.backButton.isVisible = true
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        // Navigates first, then records the click for analytics.
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Errors during pull-to-refresh are only reported and the shown list stays as it was; the
     * finally block always stops the refresh indicator.
     */
    private fun onRefresh(adapter: PunishAdapter, binding: RefreshListBinding3) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val list = viewModel.loadItems()
                // ListAdapter treats a null list as empty, so a null result clears the rows.
                adapter.submitList(list)
            } catch (err: Exception) {
                ErrorReporter.report(err)
            } finally {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Repeats the first-load logic but shows the progress bar first; it does not hide the bottom
     * container beforehand.
     */
    @SensorsDataInstrumented
    private fun onRetryClick(binding: RefreshListBinding3, adapter: PunishAdapter, view: View) {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                binding.progressBar.show()
                binding.statusText.isVisible = false
                binding.backButton.isVisible = false

                val data = viewModel.loadItems()
                binding.progressBar.hide()
                if(!data.isNullOrEmpty()){
                    binding.refreshLayout.isVisible = true
                    binding.bottomContainer.isVisible = true
                    SensorsAnalytics.trackWithPairs("appealButtonExposure", "viewFromString" to "人工申诉常驻入口")
                    adapter.submitList(data)
                }else{
                    binding.emptyText.isVisible = true
                }
            } catch (err: Exception) {
                binding.progressBar.hide()
                binding.statusText.isVisible = true
                binding.backButton.isVisible = true
            }
        }
        // Tracked right after the coroutine is launched, before the load finishes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAppealClick(view: View) {
        // Logs the appeal click before calling launchWXMiniApp; any exception is reported and not
        // shown to the user.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                SensorsAnalytics.trackWithPairs("appealButtonClick", "viewFromString" to "人工申诉常驻入口")
                viewModel.launchWXMiniApp()
            } catch (err: Exception) {
                ErrorReporter.report(err)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    class PunishAdapter(
        val listener: ItemClickListener
    ) : ListAdapter<PunishItem, PunishViewHolder>(ITEM_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PunishViewHolder {
            return PunishViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: PunishViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        companion object {
            /**
             * Rows match by penaltyId; a matched row is rebound only when data-class equality
             * finds a change.
             */
            val ITEM_CALLBACK = object : DiffUtil.ItemCallback<PunishItem>() {
                override fun areItemsTheSame(
                    oldItem: PunishItem,
                    newItem: PunishItem
                ): Boolean {
                    return oldItem.penaltyId == newItem.penaltyId
                }

                override fun areContentsTheSame(
                    oldItem: PunishItem,
                    newItem: PunishItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }

    class PunishViewHolder(
        parent: ViewGroup,
        private val listener: ItemClickListener,
        private val binding: ButtonTextBinding = ButtonTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * One formatter shared by every holder, used for the start and end of a penalty.
             */
            val DATE_FORMAT = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.SIMPLIFIED_CHINESE)
        }

        /**
         * Holds the last bound item so a click reports the row currently shown; before the first
         * bind, clicks are ignored.
         */
        private var item: PunishItem? = null

        init {
            // Attached once per holder rather than on every bind, since handleClick reads the
            // current item.
            binding.submitButton.setOnClickListener(::handleClick)
        }

        @SensorsDataInstrumented
        private fun handleClick(view: View) {
            item?.let { listener.onItemClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun bind(value: PunishItem) {
            item = value
            binding.firstLabel.text = "处罚原因：${value.reasonDesc}"
            binding.secondLabel.text = "处罚操作：${value.penaltyDesc}"
            // A penaltyDays of 0 replaces the time range with fixed text; any other value shows
            // the formatted start and end times joined by a hyphen.
            val date = if (value.penaltyDays == 0) {
                "不限直至解封"
            } else {
                "${DATE_FORMAT.format(value.penaltyStartTime)}-${DATE_FORMAT.format(value.penaltyEndTime)}"
            }
            binding.thirdLabel.text = "封禁时间：$date"

            // Visibility is set in both branches because recycled holders keep whatever the
            // previous item left.
            if (value.oprate.isNullOrEmpty()) {
                binding.fourthLabel.isVisible = false
            } else {
                binding.fourthLabel.isVisible = true
                binding.fourthLabel.text = "解封操作：${value.oprate}"
            }
            // The button needs both buttonText and reasonDesc; if either is null or empty it is
            // hidden.
            if (value.buttonText.isNullOrEmpty() || value.reasonDesc.isNullOrEmpty()) {
                binding.submitButton.isVisible = false
            } else {
                binding.submitButton.text = value.buttonText
                binding.submitButton.isVisible = true
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: PunishItem)
    }

    // Single empty item that leaves space below the list
    class SpacerAdapter : RecyclerView.Adapter<SpacerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpacerViewHolder {
            return SpacerViewHolder(parent)
        }

        /**
         * Nothing to bind, since the spacer has no content.
         */
        override fun onBindViewHolder(holder: SpacerViewHolder, position: Int) {
        }

        /**
         * Always exactly one spacer row.
         */
        override fun getItemCount(): Int {
            return 1
        }
    }

    class SpacerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        View(parent.context).apply {
            /**
             * A zero width is enough because the view only takes up height: 160 dp converted to
             * pixels.
             */
            layoutParams =  ViewGroup.LayoutParams(
                0,
                DimenUtils.dpToPx(this, 160)
            )
        })
}
