/*
 * Loads the city list in a coroutine tied to the view's lifecycle and feeds the provinces, and the
 * chosen province's cities, to two picker wheels. On save it reads the centred row of each wheel.
 * Subclasses supply the stored place, the mode and the save action. The binding lives in vb
 * between onCreateView and onDestroyView.
 */
package app.base.core.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ProfileEditCitySelectBinding
import app.city.City
import app.error.ErrorReporter
import app.feed.card.CityListAdapter
import app.net.CommonUtils
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager
import kotlinx.coroutines.launch

/**
 * The profile editor's city screens: a province wheel and a city wheel, the stored place
 * preselected; the save button hands the chosen place to onCitySelected (in province-only mode a
 * City of id 0 wrapping the province).
 */
abstract class ProfileEditSelectFragment : base.BaseFragment() {

    var vb: ProfileEditCitySelectBinding? = null
        private set

    /**
     * The adapters are fields of the fragment, so they outlive a destroyed view and keep their
     * last lists.
     */
    private val provinceAdapter = CityListAdapter()
    private val cityAdapter = CityListAdapter()

    abstract suspend fun getSelectedCity(): City?

    /** True when only a province is chosen. */
    abstract fun hasSelection(): Boolean

    abstract fun onCitySelected(city: City)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProfileEditCitySelectBinding.inflate(inflater, container, false).also { vb = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = vb ?: return
        binding.registerTitleBar.backButton.setOnClickListener { findNavController().navigateUp() }
        val provinceManager = PickerLayoutManager(requireActivity())
        val cityManager = PickerLayoutManager(requireActivity())
        provinceManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
            // Turning the province wheel swaps in that province's cities (none when its childList
            // is null) and returns the city wheel to its top.
            override fun onItemSelected(position: Int) {
                cityAdapter.submitList(provinceAdapter.currentList.getOrNull(position)?.childList)
                binding.rvCity.scrollToPosition(0)
            }
        })
        cityManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {}
        })
        binding.rvProvince.layoutManager = provinceManager
        binding.rvCity.layoutManager = cityManager
        binding.rvProvince.adapter = provinceAdapter
        binding.rvCity.adapter = cityAdapter
        binding.tvSubmit.setOnClickListener {
            // A centre position outside the list, or an empty list, makes getOrNull return null,
            // and the tap then does nothing.
            val province = provinceAdapter.currentList.getOrNull(provinceManager.findCenterPosition()) ?: return@setOnClickListener
            if (hasSelection()) {
                // The province is copied without its childList, so the saved value does not carry
                // the whole city tree.
                onCitySelected(City(0, province = province.copy(childList = null)))
            } else {
                val city = cityAdapter.currentList.getOrNull(cityManager.findCenterPosition()) ?: return@setOnClickListener
                onCitySelected(city.copy(province = province.copy(childList = null)))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val current = getSelectedCity()
                val list = CommonUtils.getCityList(requireContext())
                provinceAdapter.submitList(list)
                // indexOfFirst answers -1 when nothing matches or no place is stored, and the
                // index then falls back to the first province. With a stored province at index 4,
                // the province wheel scrolls to 4 and the city wheel lists that province's cities.
                val pos = list.indexOfFirst { it.id == current?.province?.id }.coerceAtLeast(0)
                val cities = list.getOrNull(pos)?.childList
                cityAdapter.submitList(cities)
                // vb is read again here because the view may have been destroyed while the loading
                // was suspended.
                vb?.rvProvince?.scrollToPosition(pos)
                vb?.rvCity?.scrollToPosition(cities?.indexOfFirst { it.id == current?.id }?.coerceAtLeast(0) ?: 0)
            } catch (e: Exception) {
                // A failure before the lists are submitted leaves the wheels empty.
                ErrorReporter.report(requireContext(), e)
            }
        }
    }

    override fun onDestroyView() {
        vb = null
        super.onDestroyView()
    }
}
