/*
 * Lets the user edit search criteria and then start a search with them. The fragment collects
 * UiState from SearchDemandEditV2ViewModel and either shows a loading panel, renders the form, or
 * reports an error and navigates up. Each row tap reads the current Data state and opens a
 * selector seeded with the current values. The selector answers through a fragment result under a
 * string key, and the matching listener passes the parsed values to a view model setter. The
 * confirm button asks the view model to search and, when a non-null result comes back, navigates
 * to the result screen.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.SensorsAnalytics
import com.google.common.base.Joiner
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel.UiState
import util.getColorCompat
import databinding.FragmentSearchDemandEditV2Binding as FragmentListBinding
import app.binding.TextViewBinding2
import app.dialog.ActionDialogFragment
import app.ui.ext.showLoading as runWithDialog
import app.db.migration.DataModel
import app.ext.navigateWithForwardAnim as navigateDirect
import app.ext.navigateSafely as navigateSafe
import com.dordenix.garvelor.R
import app.screens.InjectableSearchEditFragment
import app.screens.SearchDemandEditV2FragmentArgs
import screens.isUnselected
import app.ui.FragmentResultHelper
import app.ui.ViewHelper as ViewExt
import app.net.DataUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchDemandEditV2Fragment : InjectableSearchEditFragment() {
    /**
     * Held only between onCreateView and onDestroyView. The listeners and the collector set up in
     * onCreateView capture the local binding instead, so they never read this nullable field.
     */
    private var binding: FragmentListBinding? = null
    private val viewModel by viewModels<SearchDemandEditV2ViewModel>()
    private val navArgs by navArgs<SearchDemandEditV2FragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentListBinding.inflate(inflater)
        this.binding = binding
        // Fires on every view creation, not once per fragment instance, tagged with the viewFrom
        // navigation argument.
        SensorsAnalytics.trackWithPairs("CriteriaPage", "from" to navArgs.viewFrom)
        with(ViewExt) {
            binding.btnBack.setDebouncedClickListener {
                findNavController().navigateUp()
            }
        }

        // Taps in the first list go to setIncome and taps in the second list go to setDiploma.
        // Both adapters are passed on to renderData, which fills them from the state.
        val eduStartAdapter = SelectAdapter(object : SelectViewHolder.SelectListener {
            override fun onSelect(select: Select) {
                viewModel.setIncome(select.id)
            }
        })
        binding.educationList.adapter = eduStartAdapter

        val eduEndAdapter = SelectAdapter(object : SelectViewHolder.SelectListener {
            override fun onSelect(select: Select) {
                viewModel.setDiploma(select.id)
            }
        })
        binding.educationList2.adapter = eduEndAdapter

        // Row handlers read viewModel.ui.value at tap time, so a tap while loading does nothing.
        // The city row is the exception: it still opens its dialog, with a null city.
        binding.ageLayout.setOnClickListener(this::onAgeClicked)
        binding.heightLayout.setOnClickListener(this::onHeightClicked)
        binding.cityLayout.setOnClickListener(this::onCityClicked)


        // Each optional criterion has two clickable views, the filled row and its placeholder.
        // renderData shows only one of them, and both route to the same handler.
        binding.vHouse.setOnClickListener(this::onHouseClicked)
        binding.tvHouseSelect.setOnClickListener(this::onHouseClicked)

        binding.vCar.setOnClickListener(this::onCarClicked)
        binding.tvCarSelect.setOnClickListener(this::onCarClicked)

        binding.vMarriage.setOnClickListener(this::onMarriageClicked)
        binding.tvMarriageSelect.setOnClickListener(this::onMarriageClicked)

        binding.vJob.setOnClickListener(this::onJobClicked)
        binding.tvJobSelect.setOnClickListener(this::onJobClicked)

        binding.vHukou.setOnClickListener(this::onHukouClicked)
        binding.tvHukouSelect.setOnClickListener(this::onHukouClicked)

        binding.vPhoto.setOnClickListener(this::onPhotoClicked)
        binding.tvPhotoSelect.setOnClickListener(this::onPhotoClicked)

        binding.vNewUser.setOnClickListener(this::onNewUserClicked)
        binding.tvNewUserSelect.setOnClickListener(this::onNewUserClicked)

        binding.btnConfirm.setOnClickListener(this::onConfirmClicked)

        // This key must equal the first argument that onAgeClicked passes to the range selector. A
        // null parse result leaves the age unchanged.
        setFragmentResultListener("OPTIONS_TYPE_SEARCH_AGE") { _, result ->
            val range = SearchDemandRangeSelectorDialog.parseResult(result)
            range ?: return@setFragmentResultListener
            viewModel.setAge(range.first, range.second)
        }

        // Same pattern as age, keyed by the string passed in onHeightClicked.
        setFragmentResultListener("OPTIONS_TYPE_SEARCH_HEIGHT") { _, result ->
            val range = SearchDemandRangeSelectorDialog.parseResult(result)
            range ?: return@setFragmentResultListener
            viewModel.setHeight(range.first, range.second)
        }

        // Unlike the range results, the job ids are passed on without a null check.
        setFragmentResultListener("RESULT_JOB_DATA") { _, result ->
            val ids = SearchDemandJobSelectorDialog.getSelectedJobIds(result)
            viewModel.setJob(ids)
        }

        // Registered through FragmentResultHelper with this destination's id. The type number
        // chosen in the click handlers decides which setter receives the ids, and a type outside 1
        // to 5 is ignored.
        FragmentResultHelper.setFragmentResultListener(this, R.id.searchDemandEditV2Fragment, "SearchDemandSelector_RESULT_KEY") { _, result ->
            val typeAndResult = SearchDemandSelectorDialogFragment.parseArgs(result)
            val type = typeAndResult.first
            val ids = typeAndResult.second?.toList()
            // 1 house, 2 car, 3 marriage, 4 photo, 5 new user
            when(type) {
                1 -> {
                    viewModel.setHouse(ids)
                }
                2 -> {
                    viewModel.setCar(ids)
                }
                3 -> {
                    viewModel.setMarriage(ids)
                }
                4 -> {
                    // The flag travels as a one-element array: [1] sets true, while [0], an empty
                    // array or null sets false. This matches the intArrayOf(1 or 0) sent by
                    // onPhotoClicked and onNewUserClicked.
                    viewModel.setPhoto(ids?.firstOrNull() == 1)
                }
                5 -> {
                    viewModel.setNewUser(ids?.firstOrNull() == 1)
                }
            }
        }

        // Type 1 comes from onCityClicked and type 2 from onHukouClicked; any other type is
        // dropped.
        FragmentResultHelper.setFragmentResultListener(this, R.id.searchDemandEditV2Fragment, "SearchDemandCityDialog_RESULT_KEY") { _, result ->
            val typeAndCity = SearchDemandSelectorCityDialog.parseResult(result)
            val type = typeAndCity.first
            val city = typeAndCity.second
            // 1 city, 2 hukou
            when(type) {
                1 -> {
                    viewModel.setPresent(city)
                }
                2 -> {
                    viewModel.setHukou(city)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collection while the view is below STARTED and restarts it
            // later. collectLatest cancels an unfinished render block when a newer state arrives.
            viewModel.ui.flowWithLifecycle(viewLifecycleOwner.lifecycle).collectLatest {
                try {
                    when(it) {
                        UiState.Loading -> showLoading(binding)
                        is UiState.Error -> {
                            DataModel.report(it.e)
                            findNavController().navigateUp()
                        }
                        is UiState.Data -> {
                            // Rendering waits on binding.root.waitBlockAnim first. If a newer
                            // state arrives during that wait, collectLatest cancels it, and only
                            // the newest Data is rendered.
                            binding.root.waitBlockAnim()
                            renderData(binding, it, eduStartAdapter, eduEndAdapter)
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation by collectLatest or by the lifecycle is not
                    // reported as a failure and does not navigate away.
                    throw e
                } catch (e: Exception) {
                    // Any other failure while rendering is handled like an Error state: it is
                    // reported and the screen is left.
                    DataModel.report(e)
                    findNavController().navigateUp()
                }
            }
        }
        return binding.root
    }

    private fun onAgeClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            // The current age pair becomes the dialog's initial min and max, passed together with
            // the primary colour.
            val (min, max) = state.age
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandRangeSelector(
                    "OPTIONS_TYPE_SEARCH_AGE", min, max, getColorCompat(R.color.colorPrimary)
                )
            )
        }
    }

    private fun onHeightClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            val (min, max) = state.height
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandRangeSelector(
                    "OPTIONS_TYPE_SEARCH_HEIGHT", min, max, getColorCompat(R.color.colorPrimary)
                )
            )
        }
    }

    private fun onCityClicked(view: View) {
        // present is a pair of pairs, and the components of each inner pair are copied in order
        // into SelectCity. A non-Data state or a null present sends null.
        val city = (viewModel.ui.value as? UiState.Data)?.present?.let { (province, area) ->
            SelectCity(province.first, province.second, area.first, area.second)
        }
        findNavController().navigateSafe(SearchDirections.actionSelectSearchCity(1, city))
    }

    private fun onHukouClicked(view: View) {
        // Unlike onCityClicked, nothing happens here unless the state is Data.
        if (viewModel.ui.value is UiState.Data) {
            val hukou = (viewModel.ui.value as? UiState.Data)?.hukou?.let { (province, area) ->
                SelectCity(province.first, province.second, area.first, area.second)
            }
            findNavController().navigateSafe(SearchDirections.actionSelectSearchCity(2, hukou))
        }
    }

    private fun onHouseClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            // Type 1 tells both the selector and the result listener that this is the house
            // criterion. The gender and the current selection, converted to an IntArray or left
            // null, seed the dialog.
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandSelector(1, state.gender, state.house?.toIntArray())
            )
        }
    }

    private fun onCarClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandSelector(2, state.gender, state.car?.toIntArray())
            )
        }
    }

    private fun onMarriageClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandSelector(3, state.gender, state.marriages?.toIntArray())
            )
        }
    }

    private fun onJobClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            // A null job selection is sent as an empty array rather than null.
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandJobSelector(state.selectJob?.toIntArray() ?: intArrayOf())
            )
        }
    }

    private fun onPhotoClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            // The boolean is sent as [1] or [0] and decoded back by the result listener.
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandSelector(
                    4, state.gender, intArrayOf(if (state.hasPhoto) 1 else 0)
                )
            )
        }
    }

    private fun onNewUserClicked(view: View) {
        val state = viewModel.ui.value
        if (state is UiState.Data) {
            findNavController().navigateSafe(
                SearchDirections.actionSearchDemandSelector(
                    5, state.gender, intArrayOf(if (state.firstNewUser) 1 else 0)
                )
            )
        }
    }

    private fun onConfirmClicked(view: View) {
        // launchWhenResumed runs the block only while the lifecycle is resumed and suspends it
        // otherwise. The catch reports any exception from the search and keeps the user on this
        // screen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // startSearchByDemand runs inside runWithDialog, using the child fragment manager,
                // and its result comes back as pair.
                val pair = ActionDialogFragment().runWithDialog(childFragmentManager) {
                    viewModel.startSearchByDemand()
                }
                // A null pair means no navigation. Otherwise the pair's second value picks the
                // route argument: "Search" when true, "Trial" when false.
                if (pair != null) {
                    val isVip = pair.second
                    findNavController().navigateDirect(
                        SearchDirections.actionSearchDemandFromEditToResultV2(if (isVip) "Search" else "Trial")
                    )
                }
            } catch (e: Exception) {
                DataModel.report(e)
            }
        }
    }

    private fun renderData(
        binding: FragmentListBinding,
        state: UiState.Data,
        eduStartAdapter: SelectAdapter,
        eduEndAdapter: SelectAdapter
    ) {
        // These three visibilities are exactly the ones showLoading sets the other way.
        binding.layoutLoading.isVisible = false
        binding.layoutData.isVisible = true
        binding.btnConfirm.isVisible = true
        // The label depends only on hasSearchDemandRight.
        binding.btnConfirm.text = if (state.hasSearchDemandRight) "立即使用" else "立即试用"
        binding.ageText.text = state.age.run { DataUtils.formatAgeRange(first, second) }

        binding.heightText.text = state.height.run { DataUtils.formatHeightRange(first, second) }

        // Every income option id is listed. Entries in incomes are marked selected, and a null
        // incomes selects nothing. An id with an empty name shows as "不限".
        val edus = DataUtils.educationFilterIds.map {
            // With incomes = [3], only the option whose id is 3 is marked. An id in incomes that
            // is not among educationFilterIds marks nothing.
            val isSelected = state.incomes?.any { sel -> sel == it } ?: false
            Select(it, DataUtils.getSalaryRangeWan(it).ifEmpty { "不限" } , isSelected)
        }
        eduStartAdapter.submitList(edus)

        // Diploma options follow the same rule as the list above, with diplomaList as the
        // selection. For example, diplomaList = [2] marks only id 2.
        val edus2 = DataUtils.educationIds.map {
            val isSelected = state.diplomaList?.any { sel -> sel == it } ?: false
            Select(it, DataUtils.getEducation(it).ifEmpty { "不限" } , isSelected)
        }
        eduEndAdapter.submitList(edus2)

        // The text is the second component of the province pair followed by the second component
        // of the area pair, with no separator. A null present shows the same fallback text used by
        // the lists.
        binding.cityText.text = state.present?.run { first.second + second.second } ?: "不限"

        // The !! below relies on isUnselected being true for a null list. The filled row shows
        // names joined by a full-width comma, and skipNulls drops any id whose lookup returns null
        // instead of letting Joiner throw.
        if (state.house.isUnselected) {
            binding.tvHouseSelect.isVisible = true
            binding.vHouse.isVisible = false
        } else {
            binding.tvHouseSelect.isVisible = false
            binding.vHouse.isVisible = true
            binding.houseText.text = Joiner.on("，").skipNulls().join(state.house!!.map { DataUtils.getHousing(it) })
        }

        if (state.car.isUnselected) {
            binding.tvCarSelect.isVisible = true
            binding.vCar.isVisible = false
        } else {
            binding.tvCarSelect.isVisible = false
            binding.vCar.isVisible = true
            binding.carText.text = Joiner.on("，").skipNulls().join(state.car!!.map { DataUtils.getCar(it) })
        }

        // With no job chosen, the placeholder appears only if allowJobQuery is true, so both views
        // can be hidden at once. A chosen set shows its size: three ids give a text containing 3.
        if (state.selectJob.isUnselected) {
            binding.tvJobSelect.isVisible = state.allowJobQuery
            binding.vJob.isVisible = false
        } else {
            binding.tvJobSelect.isVisible = false
            binding.vJob.isVisible = true
            binding.jobText.text = "目前${state.selectJob!!.size}个职业优先搜索"
        }

        if (state.marriages.isUnselected) {
            binding.tvMarriageSelect.isVisible = true
            binding.vMarriage.isVisible = false
        } else {
            binding.tvMarriageSelect.isVisible = false
            binding.vMarriage.isVisible = true
            binding.marriageText.text = Joiner.on("，").skipNulls().join(state.marriages!!.map { DataUtils.getMarriageStatus(it) })
        }

        // Hukou uses a plain null check rather than isUnselected, and shows its two names the same
        // way as the city text.
        if (state.hukou == null) {
            binding.tvHukouSelect.isVisible = true
            binding.vHukou.isVisible = false
        } else {
            binding.tvHukouSelect.isVisible = false
            binding.vHukou.isVisible = true
            binding.hukouText.text = state.hukou.first.second + state.hukou.second.second
        }

        // The photo and new-user rows follow their booleans directly: true shows the filled row,
        // false shows the placeholder.
        binding.tvPhotoSelect.isVisible = !state.hasPhoto
        binding.vPhoto.isVisible = state.hasPhoto

        binding.tvNewUserSelect.isVisible = !state.firstNewUser
        binding.vNewUser.isVisible = state.firstNewUser
    }

    /**
     * Hides the data panel and the confirm button while a Loading state is current; renderData
     * restores both.
     */
    private fun showLoading(binding: FragmentListBinding) {
        binding.layoutLoading.isVisible = true
        binding.layoutData.isVisible = false
        binding.btnConfirm.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view's bindings until the next
        // onCreateView.
        binding = null
    }

    /**
     * ListAdapter diffs each submitted list with SelectItemDiffCallback, so a row whose id stays
     * the same keeps its position when only its text or selection changes.
     */
    class SelectAdapter(
        private val listener: SelectViewHolder.SelectListener
    ) : ListAdapter<Select, SelectViewHolder>(SelectItemDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
            return SelectViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onBindViewHolder(
            holder: SelectViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // getChangePayload returns the new Select, so a changed row receives that Select as a
            // payload, and the last payload is the newest. With no payload, as on a first bind,
            // the full bind reads the row from getItem.
            val payload = payloads.lastOrNull()
            if (payload != null) {
                holder.bind(payload as Select)
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * id is the option id sent to the view model, text is the label shown, and isSelect drives the
     * view's selected state.
     */
    data class Select(val id: Int, val text: String, val isSelect: Boolean)

    class SelectViewHolder(
        parent: ViewGroup,
        private val listener: SelectListener,
        private val binding: TextViewBinding2 = TextViewBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind. A click before any bind finds null and does nothing.
         */
        private var item: Select? = null

        interface SelectListener {
            fun onSelect(select: Select)
        }

        /**
         * The listener is installed once per holder and reads item at click time, so a recycled
         * holder reports whichever Select it was last bound to.
         */
        init {
            binding.root.setOnClickListener {
                item?.let(listener::onSelect)
            }
        }

        fun bind(select: Select) {
            item = select
            binding.root.text = select.text
            binding.root.isSelected = select.isSelect
        }
    }

    /**
     * Rows match by id. A change in text or selection counts as a content change, because data
     * class equality compares all three fields.
     */
    class SelectItemDiffCallback : DiffUtil.ItemCallback<Select>() {
        override fun areItemsTheSame(oldItem: Select, newItem: Select): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Select, newItem: Select): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Select, newItem: Select): Any {
            return newItem
        }
    }
}
