/*
 * Shows a two-wheel province and city picker in which the province wheel decides what the city
 * wheel lists, and hands the confirmed choice to a parent fragment that is a CitySelectHost. Once
 * the view exists, both wheels get their layout managers and adapters. A coroutine then reads the
 * host's saved city, loads the city list and scrolls both wheels to that saved place, or to the
 * first province if there is none. While the host reports a pending selection, the city wheel is
 * hidden and confirming saves only a province. The binding exists only between onCreateView and
 * onDestroyView, so the view code reaches it through a null check.
 */
package com.dordenix.garvelor.ui.register.city

import app.feed.card.CityListAdapter as CityPickerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.profile.edit.ProfileEditCityDialog
import com.dordenix.garvelor.ui.springfestival.dialog.SpringFestivalLocationDialogFragment
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager
import databinding.FragmentCitySelectBinding
import app.error.ErrorReporter as ExceptionHandler
import app.hilt.fragment.CitySelectionRepository as CitySelectHost
import app.city.City
import com.dordenix.garvelor.data.location.SelectCity
import app.net.CommonUtils as CityRepository
import util.ContextColorHelper as ColorUtils
import util.DimenUtils

class CitySelectFragment : Fragment() {
    /**
     * Cleared in onDestroyView so the fragment holds no views after its view is gone.
     */
    var binding: FragmentCitySelectBinding? = null
    /**
     * Holds the top-level City list. cityAdapter holds the childList of whichever province is
     * selected and is refilled on each province change.
     */
    val provinceAdapter = CityPickerAdapter()
    val cityAdapter = CityPickerAdapter()


    /**
     * Rebuilds the host's SelectCity as a City that holds a nested province City with its own id
     * and name. Returns null when the parent is not a host or the host has no saved city.
     */
    suspend fun awaitCurrentCity(): City? {
        val parent = parentFragment
        if (parent is CitySelectHost) {
            return parent.fetchSelectedCity()?.let {
                City(it.cityId, name = it.cityName, province = City(it.provinceId, name = it.provinceName))
            }
        }
        return null
    }

    /**
     * Linear scan that returns the first match. For ids [11, 12, 13], id 13 gives 2 and id 99
     * gives -1.
     */
    fun findPositionById(list: List<City>, id: Int): Int {
        list.forEachIndexed { index, city ->
            if (city.id == id) return index
        }
        return -1
    }

    /**
     * Returns false without a host parent, so the full province and city mode is the default.
     */
    fun isSelectionLimited(): Boolean {
        val parent = parentFragment
        if (parent is CitySelectHost) {
            return parent.isSelectionPending()
        }
        return false
    }

    fun notifyCitySelected(city: City) {
        val parent = parentFragment
        if (parent is CitySelectHost) {
            // A city without a province is saved with province id 0 and a null name. Nothing is
            // saved unless the parent is a host.
            parent.saveSelectedCity(SelectCity(city.province?.id ?: 0, city.province?.name, city.id, city.name))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCitySelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            val parent = parentFragment
            // When the parent is one of these dialogs, the container gets a different background
            // and the confirm button gets a different label.
            if (parent is ProfileEditCityDialog ||
                parent is SpringFestivalLocationDialogFragment
            ) {
                binding.llContainer.setBackgroundResource(R.drawable.shape_stroke4_top12_bg)
                binding.tvConfirm.text = "完成"
            }
            binding.rvProvince.setIndicatorStyle(DimenUtils.dp(this, 2) * 1.0F, ColorUtils.getColor(this, R.color.color_FFD7ED))
            binding.rvCity.setIndicatorStyle(DimenUtils.dp(this, 2) * 1.0F, ColorUtils.getColor(this, R.color.color_FFD7ED))
            // The city column is hidden in limited mode, since only the province is reported
            // there.
            if (isSelectionLimited()) {
                binding.rvCity.isVisible = false
            }

            binding.tvConfirm.setOnClickListener {
                val provinceManager = binding.rvProvince.layoutManager as? PickerLayoutManager
                // Falls back to -1 if the layout manager is not a PickerLayoutManager. getOrNull
                // then returns null and nothing is saved.
                val provinceIndex = provinceManager?.findCenterPosition() ?: -1
                val provinceItem = provinceAdapter.currentList.getOrNull(provinceIndex)
                // In limited mode the saved City has id 0 and carries only the province.
                if (isSelectionLimited() && provinceItem != null) {
                    notifyCitySelected(
                        City(
                            0,
                            province = provinceItem
                        )
                    )
                } else {
                    val cityManager = binding.rvCity.layoutManager as? PickerLayoutManager
                    val cityIndex = cityManager?.findCenterPosition() ?: -1
                    val cityItem = cityAdapter.currentList.getOrNull(cityIndex)
                    // Saves only when both wheels resolve to an item. The province copy drops its
                    // childList, so the saved value holds just the chosen pair.
                    if (cityItem != null && provinceItem != null) {
                        notifyCitySelected(
                            cityItem.copy(
                                province = provinceItem.copy(
                                    childList = null
                                )
                            )
                        )
                    }
                }
            }

            // Each province change swaps in that province's cities and moves the city wheel back
            // to the top.
            val onProvinceSelected = object : PickerLayoutManager.OnItemSelectedListener { override fun onItemSelected(position: Int) {
                val provinceItem = provinceAdapter.currentList.getOrNull(position)
                cityAdapter.submitList(provinceItem?.childList)
                binding.rvCity.scrollToPosition(0)
            } }

            binding.rvProvince.apply {
                layoutManager = PickerLayoutManager(requireActivity()).apply {
                    setOnItemSelectedListener(onProvinceSelected)
                }
            }

            binding.rvCity.apply {
                layoutManager = PickerLayoutManager(requireActivity()).apply {
                    // This listener does nothing, because the city is read only when the confirm
                    // button is clicked.
                    setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener { override fun onItemSelected(position: Int) {} })
                }
            }

            binding.rvProvince.adapter = provinceAdapter
            binding.rvCity.adapter = cityAdapter

            // The loading work waits until the fragment is at least started.
            lifecycleScope.launchWhenStarted {
                try {
                    val currentCity = awaitCurrentCity()
                    val list = CityRepository.getCityList(requireContext())
                    provinceAdapter.submitList(list)
                    val provinceId = currentCity?.province?.id
                    // For example, if the saved province id 13 sits at index 2, the province wheel
                    // scrolls to 2 and the city wheel shows that province's children.
                    val pos = if (provinceId != null) findPositionById(list, provinceId) else -1
                    if (pos >= 0) {
                        this@CitySelectFragment.binding?.rvProvince?.scrollToPosition(pos)
                        val childList = list.getOrNull(pos)?.childList
                        cityAdapter.submitList(childList)
                        val cityPos = if (currentCity != null) {
                            findPositionById(childList ?: ArrayList(), currentCity.id)
                        } else {
                            -1
                        }
                        binding.rvCity.scrollToPosition(cityPos)
                    } else {
                        // With no saved province, or one missing from the list, the first province
                        // and its cities are shown.
                        this@CitySelectFragment.binding?.rvProvince?.scrollToPosition(0)
                        cityAdapter.submitList(list.getOrNull(0)?.childList)
                    }
                } catch (e: Exception) {
                    // Any exception from the host lookup or from loading the list goes to
                    // ExceptionHandler, so the launched coroutine does not rethrow it.
                    ExceptionHandler.handle(requireContext(), e)
                }

            }
        }
    }
}
