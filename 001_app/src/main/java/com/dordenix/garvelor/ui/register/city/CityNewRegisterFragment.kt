/*
 * Drives one step of a registration flow in which the user picks a city from a grid list. The view
 * model's UI state flow decides what is shown: a progress bar while loading, a retry button on
 * error, or the list once city data arrives. Picking a city stores it in the view model's selected
 * location state, then shows a loading dialog that navigates forward with that city. The back
 * press and the footer button both lead to the previous step. The binding exists only between
 * onCreateView and onDestroyView, so all view work in onViewCreated runs inside binding?.apply.
 */
package com.dordenix.garvelor.ui.register.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.hilt.fragment.BaseCityRegisterFragment
import app.binding.RecyclerLayoutBinding
import app.dialog.ActionDialogFragment
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim
import app.error.ErrorReporter
import utils.SpanTextBuilder

class CityNewRegisterFragment : BaseCityRegisterFragment() {
    private val viewModel by viewModels<CityNewRegisterModel>()
    /**
     * Non-null only while the view hierarchy exists, so the fragment does not hold on to destroyed
     * views.
     */
    private var binding: RecyclerLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecyclerLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so no view references outlive the fragment's view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            footerBinding.button.setOnClickListener {
                // Goes through the activity's back-press dispatching, so a tap ends in the
                // callback registered below, the same as a system back press.
                requireActivity().onBackPressed()
            }
            // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed
            // and registered again when the view is recreated.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                viewLifecycleOwner.lifecycleScope.launch {
                    findNavController().navigateWithBackAnim(CardInfo.toPrevious())
                }
            }
            footerBinding.apply {
                text3.text = SpanTextBuilder()
                    .text("填写").text("现居地").color(0xfffff387.toInt()).text("，为您推荐同城对象")
                    .build()
                text4.text = "孩子的现居地"
                text1.text = "2/7"
            }
            headerBinding.buttonContainer.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Retry action; the collector below shows this container only in ErrorState.
                    viewModel.refreshCityData()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                val adapter = CityListAdapter(
                    object : CityPickListener {
                        override fun onCityPicked(province: CityNewRegisterModel.CityListItem.CityItem) {
                            // The choice is stored before navigating, so the view model keeps it
                            // even if the navigation below fails.
                            viewModel.selectedLocationState.value = province.cityResponse
                            val city = province.cityResponse
                            viewLifecycleOwner.lifecycleScope.launch {
                                val dialog = ActionDialogFragment()
                                dialog.showLoading(
                                    childFragmentManager,
                                ) {
                                    // Any exception from navigation goes to ErrorReporter and is
                                    // not rethrown, so it does not crash the fragment.
                                    try {
                                        findNavController().navigateWithForwardAnim(
                                            CardInfo.toNext(city)
                                        )
                                    } catch (e: Exception) {
                                        ErrorReporter.report(e)
                                    }
                                }
                            }
                        }
                    }
                )
                // With 4 spans, a header followed by six cities lays out as one full-width header
                // row, then a row of 4 city cells and a row of 2.
                list.layoutManager = GridLayoutManager(
                    requireContext(),
                    4
                ).apply {
                    // City cells take one column, every other row spans the full width.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (adapter.getItemViewType(position)) {
                                CityListAdapter.VIEW_TYPE_CURRENT_CITY, CityListAdapter.VIEW_TYPE_CITY -> {
                                    1
                                }

                                else -> {
                                    4
                                }
                            }
                        }
                    }
                }
                list.adapter = adapter
                // collectLatest cancels the previous handling when a new state arrives. The list
                // shows only for CityData. The header shows for every other state, with the
                // progress bar only in LoadingState and the retry container only in ErrorState.
                viewModel.uiStateFlow.collectLatest {
                    val isDataState = it is CityNewRegisterModel.CityUiState.CityData
                    list.isVisible = isDataState
                    headerBinding.root.isVisible = !isDataState
                    headerBinding.progressBar.isVisible =
                        it is CityNewRegisterModel.CityUiState.LoadingState
                    headerBinding.buttonContainer.isVisible =
                        it is CityNewRegisterModel.CityUiState.ErrorState
                    if (it is CityNewRegisterModel.CityUiState.CityData) {
                        // The adapter is only updated in the data state; in other states the old
                        // items stay in place, hidden.
                        adapter.submitList(it.provinceList)
                    }
                }
            }
        }
    }
}
