/*
 * Shows a grid of cities for the province passed in the navigation arguments, saves the picked
 * province and city pair and moves on to the job step. The view model is told to load in onCreate,
 * while onViewCreated wires the footer, back handling and retry. It then collects the view model's
 * UI state to switch between loading, error and list views. Picking a city records it in the view
 * model, saves it, tracks the event and navigates forward. The binding exists only between
 * onCreateView and onDestroyView.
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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerIncludeBinding
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim
import app.hilt.fragment.BaseCityRegister2Fragment
import fragment.CityRegister2Args
import app.ui.ext.setLightNavigationBar
import app.ui.register.trackRegister
import com.dordenix.garvelor.data.location.SelectCity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import utils.SpanTextBuilder
import com.dordenix.garvelor.ui.register.city.CityNewRegisterModel as CityUiModel
/**
 * 注册第 3 步：选择孩子现居地所在的城市
 */
internal class CityNewRegister2Fragment : BaseCityRegister2Fragment() {
    private val viewModel by viewModels<CityNewRegister2Model>()
    private val navArgs: CityRegister2Args by navArgs()
    private var binding: RecyclerIncludeBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so when the fragment returns from the back stack and only its view is
        // recreated, the state already held by the view model is reused instead of being loaded
        // again.
        viewModel.refreshCityData(navArgs.location)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerIncludeBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; onViewCreated returns
        // early while it is null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Calling the activity's back press goes through the dispatcher, so this button reaches
        // the same callback as the system back key below.
        binding.footerInclude.button.setOnClickListener {
            requireActivity().onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. It replaces the
        // default pop with a route back to the select-city destination.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                findNavController().navigateWithBackAnim(ActionRoutes.OneStepOptionListener.selectCity())
            }
        }
        binding.footerInclude.text3.text = SpanTextBuilder()
            .append("填写").append("现居地").color(0xFFFFF387.toInt())
            .append("，为您推荐同城对象")
            .build()

        binding.footerInclude.text4.text = "孩子的现居地"
        binding.footerInclude.text1.text = "3/7"
        // Retry reloads cities for the same location from the navigation arguments.
        binding.headerInclude.errorLayout.setOnClickListener {
            viewModel.refreshCityData(navArgs.location)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val adapter = CityListAdapter(object : CityPickListener {
                override fun onCityPicked(cityItem: CityUiModel.CityListItem.CityItem) {
                    viewModel.selectedLocationState.value = cityItem.cityResponse
                    val location = navArgs.location
                    val cityResponse = cityItem.cityResponse
                    // Saving, tracking and navigation run in order in one coroutine, so the
                    // tracking call starts only after saveCity returns, and navigation happens
                    // only after both.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.saveCity(
                            SelectCity(
                                provinceId = location.id.toInt(),
                                provinceName = location.name,
                                cityId = cityResponse.id.toInt(),
                                cityName = cityResponse.name
                            )
                        )
                        trackRegister(
                            "signupCity",
                            viewModel.getRegisterInfo()
                        )
                        findNavController().navigateWithForwardAnim(ActionRoutes.OneStepOptionListener.selectJob())
                    }
                }
            })

            // Four spans per row: city cells take one span each, and any other view type fills the
            // whole row. For example, a header followed by six cities lays out as a header row, a
            // row of four and a row of two.
            val layoutManager = GridLayoutManager(requireContext(), 4)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = adapter.getItemViewType(position)
                    val cityNewRegisterAdapter = CityListAdapter
                    return if (type == cityNewRegisterAdapter.VIEW_TYPE_CURRENT_CITY ||
                        type == cityNewRegisterAdapter.VIEW_TYPE_CITY
                    ) 1 else 4
                }
            }
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter

            // The header include is visible for every state except CityData, and its loading or
            // error child is chosen by the state type. The list is only submitted when data
            // arrives. Collection runs until the view's lifecycle scope is cancelled.
            viewModel.uiStateFlow.collectLatest {
                binding.recyclerView.isVisible = it is CityUiModel.CityUiState.CityData
                binding.headerInclude.root.isVisible = !(it is CityUiModel.CityUiState.CityData)
                binding.headerInclude.loadingLayout.isVisible = (it is CityUiModel.CityUiState.LoadingState)
                binding.headerInclude.errorLayout.isVisible = (it is CityUiModel.CityUiState.ErrorState)
                if (it is CityUiModel.CityUiState.CityData) {
                    adapter.submitList(it.provinceList)
                }
            }

        }

    }
}
