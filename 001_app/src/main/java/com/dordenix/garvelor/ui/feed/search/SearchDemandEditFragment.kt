/*
 * Edits a saved search demand: age and height ranges, four tag groups and three priority
 * checkboxes, then saves it and opens the result screen. Each range row opens a range selector
 * dialog and listens for its fragment result, which updates both the label and the view model.
 * Each emission of the view model's profile-and-demand flow while the view is resumed repaints
 * every control. On confirm, a DemandInfo is built from the view model's ranges and the current
 * tag and checkbox state, and saved while a loading dialog is shown. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appnav.AppResources
import app.screens.InjectableSearchEditFragment as BaseSearchFragment
import app.screens.SearchDemandEditV2FragmentArgs as SearchDemandEditArgs
import databinding.SearchDemandEditBinding
import databinding.TagItemBinding
import helper.ClickHelper
import com.dordenix.garvelor.data.child.DemandInfo
import com.dordenix.garvelor.ui.widget.FlowTagLayout
import com.dordenix.garvelor.ui.widget.ext.showLoading
import app.dialog.ActionDialogFragment as SearchTypeDialog
import app.error.ErrorReporter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.net.DataUtils as DemandLabelFormatter
import app.ext.navigateWithForwardAnim as navigateDirect
import app.ext.navigateSafely as navigateSafe
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2ViewModel as SearchDemandEditViewModel
import util.getColorCompat

class SearchDemandEditFragment : BaseSearchFragment() {
    /**
     * Cleared in onDestroyView so the destroyed view hierarchy is not held; code after that point
     * must not assume it is set.
     */
    private var binding: SearchDemandEditBinding? = null
    private val navArgs: SearchDemandEditArgs by navArgs()
    private val viewModel: SearchDemandEditViewModel by viewModels()

    // Codes behind each tag group, in the order the tags are shown
    private val incomeOptions = listOf(0, 8, 1, 2, 3, 4, 9, 10)
    private val marriageOptions = listOf(0, 1, 2, 3, 4)
    private val diplomaOptions = listOf(0, 6, 1, 2, 3, 4, 5)
    private val houseOptions = listOf(0, 5, 6, 7, 8, 9)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return SearchDemandEditBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early if the view was not created through onCreateView.
        val binding = binding ?: return
        with(ClickHelper) {
            binding.titleBar.ivBack.onClick {
                findNavController().navigateUp()
            }
        }

        binding.layoutHeight.setOnClickListener {
            // The listener is registered on each tap, before navigating, so it is in place when
            // the selector posts under this key. Registering again under the same key replaces the
            // earlier listener.
            setFragmentResultListener("OPTIONS_TYPE_SEARCH_HEIGHT") { key, bundle ->
                val range = SearchDemandRangeSelectorDialog.parseResult(bundle) ?: return@setFragmentResultListener
                binding.tvHeight.text = DemandLabelFormatter.formatHeightRange(range.first, range.second)
                viewModel.setHeight(range.first, range.second)
            }
            // The selector is opened with the current range from the view model, so it starts at
            // the stored values.
            val dir = SearchDirections.actionSearchDemandRangeSelector(
                "OPTIONS_TYPE_SEARCH_HEIGHT",
                viewModel.minHeight, viewModel.maxHeight, getColorCompat(R.color.colorPrimary)
            )
            findNavController().navigateSafe(dir)
        }

        binding.layoutAge.setOnClickListener {
            setFragmentResultListener("OPTIONS_TYPE_SEARCH_AGE") { key, bundle ->
                val range = SearchDemandRangeSelectorDialog.parseResult(bundle) ?: return@setFragmentResultListener
                binding.tvAge.text = DemandLabelFormatter.formatAgeRange(range.first, range.second)
                viewModel.setAge(range.first, range.second)
            }
            val dir = SearchDirections.actionSearchDemandRangeSelector(
                "OPTIONS_TYPE_SEARCH_AGE",
                viewModel.minAge, viewModel.maxAge, getColorCompat(R.color.colorPrimary)
            )
            findNavController().navigateSafe(dir)
        }

        with(ClickHelper) {
            binding.btnConfirm.onClick {
                // launchWhenResumed holds the save until the fragment is resumed and ties it to
                // the view lifecycle.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    try {
                        val result = SearchTypeDialog().showLoading(childFragmentManager) {
                            // The ranges come from the view model, not from the labels. Each tag
                            // group is read together with its own code list.
                            val demandInfo = DemandInfo(
                                minAge = viewModel.minAge,
                                maxAge = viewModel.maxAge,
                                minHeight = viewModel.minHeight,
                                maxHeight = viewModel.maxHeight,
                                incomeList = binding.flowIncome.checkedValues(incomeOptions),
                                marriageList = binding.flowMarriage.checkedValues(marriageOptions),
                                diplomaList = binding.flowDiploma.checkedValues(diplomaOptions),
                                houseList = binding.flowHouse.checkedValues(houseOptions),
                                registerFirst = binding.cbRegisterFirst.isChecked,
                                photoFirst = binding.cbPhotoFirst.isChecked,
                                newUserFirst = binding.cbNewUserFirst.isChecked
                            )
                            viewModel.saveDemand(demandInfo)
                        }
                        // A result of 1 opens the result screen in "Search" mode. Any other value
                        // opens it in "Trial" mode.
                        if (result == 1) {
                            findNavController().navigateDirect(
                                SearchDirections.actionSearchDemandFromEditToResultV2("Search")
                            )
                        } else {
                            findNavController().navigateDirect(
                                SearchDirections.actionSearchDemandFromEditToResultV2("Trial"),
                            )
                        }
                    } catch (e: Exception) {
                        ErrorReporter.handle(requireContext(), e)
                    }
                }
            }
        }

        binding.titleBar.tvTitle.text = "精准查找功能介绍"
        binding.titleBar.root.setBackgroundResource(AppResources.titleBarBackground)
        // Each group lists a fixed first tag, then the non-empty labels of its codes.
        val incomeAdapter = TagAdapter(listOf("不限").plus(incomeOptions.map { DemandLabelFormatter.getSalaryRangeWan(it) }.filter { it.isNotEmpty() }))
        binding.flowIncome.setTagCheckedMode(3)
        binding.flowIncome.adapter = incomeAdapter

        val diplomaAdapter = TagAdapter(listOf("不限").plus(diplomaOptions.map { DemandLabelFormatter.getEducation(it) }.filter { it.isNotEmpty() }))
        binding.flowDiploma.setTagCheckedMode(3)
        binding.flowDiploma.adapter = diplomaAdapter

        val houseAdapter = TagAdapter(listOf("不限").plus(houseOptions.map { DemandLabelFormatter.getHousing(it) }.filter { it.isNotEmpty() }))
        binding.flowHouse.setTagCheckedMode(3)
        binding.flowHouse.adapter = houseAdapter

        val marriageAdapter = TagAdapter(listOf("不限").plus(marriageOptions.map { DemandLabelFormatter.getMarriageStatus(it) }.filter { it.isNotEmpty() }))
        binding.flowMarriage.setTagCheckedMode(3)
        binding.flowMarriage.adapter = marriageAdapter

        // repeatOnLifecycle restarts collection each time the view is resumed again, and
        // collectLatest drops a repaint still running when a newer pair arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.profileAndDemand.collectLatest { (profile, info) ->
                    if (profile != null) {
                        // With a null profile, the checkbox keeps its existing text.
                        binding.cbRegisterFirst.text = (profile.presentProvinceName ?: "") + "有户口优先"
                    }
                    // Out-of-range values are shown as unset (-1)
                    val age = DemandLabelFormatter.formatAgeRange(
                        info.minAge?.takeIf { DemandLabelFormatter.isValidAge(it) } ?: -1,
                        info.maxAge?.takeIf { DemandLabelFormatter.isValidAge(it) } ?: -1
                    )
                    // A value that fails isValidHeight is formatted as -1, as it is for age.
                    val height = DemandLabelFormatter.formatHeightRange(
                        info.minHeight?.takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1,
                        info.maxHeight?.takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1
                    )
                    binding.tvAge.text = age
                    binding.tvHeight.text = height

                    // An empty selection checks the first tag; unknown codes are skipped
                    incomeAdapter.setSelected((info.incomeList?.takeIf { it.isNotEmpty() } ?: listOf(0)).map {
                        incomeOptions.indexOf(it)
                    }.filter { it >= 0 })
                    diplomaAdapter.setSelected((info.diplomaList?.takeIf { it.isNotEmpty() } ?: listOf(0)).map {
                        diplomaOptions.indexOf(it)
                    }.filter { it >= 0 })
                    houseAdapter.setSelected((info.houseList?.takeIf { it.isNotEmpty() } ?: listOf(0)).map {
                        houseOptions.indexOf(it)
                    }.filter { it >= 0 })
                    marriageAdapter.setSelected((info.marriageList?.takeIf { it.isNotEmpty() } ?: listOf(0)).map {
                        marriageOptions.indexOf(it)
                    }.filter { it >= 0 })

                    binding.cbRegisterFirst.isChecked = info.registerFirst
                    binding.cbNewUserFirst.isChecked = info.newUserFirst
                    // photoFirst is nullable; a null value leaves the box unchecked.
                    binding.cbPhotoFirst.isChecked = info.photoFirst == true
                }
            }
        }
    }


    /**
     * Supplies tag labels to a FlowTagLayout and reports which positions are checked. The checked
     * state is kept as positions, not codes.
     */
    class TagAdapter(private val tagList: List<String>): BaseAdapter(), FlowTagLayout.CheckedStateProvider {
        /**
         * Holds tag positions set only through setSelected. isChecked is a linear search, which is
         * fine for these short lists.
         */
        private val selected = ArrayList<Int>()
        override fun isChecked(position: Int): Boolean {
            return selected.contains(position)
        }

        override fun getItem(position: Int): String? {
            // An out-of-range position yields null instead of throwing.
            return tagList.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        fun setSelected(selectList: List<Int>) {
            // The selection is replaced, not merged. notifyDataSetChanged lets the layout read
            // isChecked again.
            selected.clear()
            selected.addAll(selectList)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tagList.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding: TagItemBinding
            // A recycled view is bound again rather than inflated, so only the label text is
            // refreshed here. The checked look is left to the FlowTagLayout.
            val resultView = if (convertView == null) {
                val inflater = LayoutInflater.from(parent.context)
                val view = TagItemBinding.inflate(inflater, parent, false)
                binding = view
                view.root
            } else {
                val view = TagItemBinding.bind(convertView)
                binding = view
                convertView
            }

            val item = tagList.getOrNull(position)
            binding.tvTag.text = item
            return resultView
        }

    }
}
