/*
 * Shows a bottom-sheet dialog that hosts a city picker for a search demand and labels itself by
 * the navigation argument type (1 or 2). It returns its outcome as a fragment result under
 * RESULT_KEY, which the companion parseResult unpacks. As a CitySelectionRepository, it builds the
 * present, registered and hometown cities from the first user profile the view model emits, and it
 * takes the chosen city in saveSelectedCity. saveSelectedCity, the negative button and the close
 * button each end with dismissAllowingStateLoss, and only the first two send a result.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import app.hilt.fragment.CitySelectionRepository
import app.hilt.fragment.CitySelectionResult as SelectCityWrapper

import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.ui.register.city.CitySelectFragment

import databinding.SearchDemandSelectorCityDialogBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import app.ui.FragmentResultHelper

import app.screens.InjectableCityDialog
import app.screens.SearchDemandSelectorCityDialogArgs
import app.screens.SearchDemandSelectorCityViewModel

import util.FragmentLoader
import app.text.SpanTextBuilder

class SearchDemandSelectorCityDialog : InjectableCityDialog(), CitySelectionRepository {

    private val viewModel: SearchDemandSelectorCityViewModel by viewModels()
    private val args by navArgs<SearchDemandSelectorCityDialogArgs>()
    /**
     * Set to null in onDestroyView so the dialog keeps no view once its view is gone; onCreateView
     * works through its local copy instead.
     */
    private var binding: SearchDemandSelectorCityDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchDemandSelectorCityDialogBinding.inflate(inflater, container, false)
        FragmentLoader.load(childFragmentManager, CitySelectFragment(), R.id.container)
        this.binding = binding

        // Runs on the view lifecycle, so collection stops when the view is destroyed.
        // collectLatest rewrites the second label on each new cityNames emission, and the label is
        // empty for a type other than 1 or 2.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cityNames.collectLatest {
                val text = when (args.type) {
                    1 -> "对${it}方的现居地要求"
                    2 -> "对${it}方的户口地要求"
                    else -> ""
                }
                binding.secondText.text = text
            }
        }
        binding.firstText.text = when (args.type) {
            1 -> "滑动选择当前城市"
            2 -> "滑动选择地址范围"
            else -> ""
        }
        // Shown only for type 2; for type 1 or any other value the button is gone.
        binding.btnNegative.isGone = 2 != args.type
        binding.btnNegative.text = SpanTextBuilder()
            .append("清除").applyStyle()
            .build()
        binding.btnNegative.setOnClickListener { view ->
            onConfirmClicked(view)
        }
        binding.imageButton.setOnClickListener { view ->
            onCancelClicked(view)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun isSelectionEnabled(): Boolean {
        return true
    }

    override fun isSelectionPending(): Boolean = false

    /**
     * Each of the three lookups awaits the first profile emission on its own. Type 0 falls into
     * the else branch, so it gives the present city. Every city is null when that profile is null.
     */
    override suspend fun loadSelectedCity(): SelectCityWrapper {
        val selectCity = getSelectCityByType(0)
        val registerCity = getSelectCityByType(1)
        val hometownCity = getSelectCityByType(2)
        return SelectCityWrapper(selectCity, registerCity, hometownCity, args.presentCity)
    }

    override fun saveSelectedCity(city: SelectCity) {
        // A non-positive id, such as cityId 0 or -1, is sent with its city name cleared, while the
        // province fields are kept.
        val data = if (city.cityId <= 0) city.copy(cityName = null) else city
        FragmentResultHelper.instance.sendFragmentResult(
            this, RESULT_KEY, bundleOf(RESULT_TYPE_KEY to args.type, RESULT_DATA_KEY to data)
        )
        // Dismissing with state loss allowed lets the dialog close even after its state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override suspend fun fetchSelectedCity(): SelectCity? {
        return getSelectCityByType(0)
    }

    @Suppress("UNUSED_PARAMETER")
    fun onConfirmClicked(view: View) {
        // Sends only the type, with no city, so the receiver's parseResult pairs the type with
        // null.
        FragmentResultHelper.instance.sendFragmentResult(
            this, RESULT_KEY, bundleOf(RESULT_TYPE_KEY to args.type)
        )
        dismissAllowingStateLoss()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCancelClicked(view: View) {
        // Closes without sending any result, so result listeners receive nothing.
        dismissAllowingStateLoss()
    }

    /**
     * Builds the user's city of the given kind: 1 is the registered residence,
     * 2 the hometown, anything else the present residence.
     */
    private suspend fun getSelectCityByType(type: Int): SelectCity? {
        val userProfile = viewModel.userProfiles.first()
        if (userProfile != null) {
            when (type) {
                1 -> {
                    return SelectCity(
                        provinceId = userProfile.registerProvince,
                        provinceName = userProfile.registerProvinceName,
                        cityId = userProfile.registerCity,
                        cityName = userProfile.registerCityName,
                    )
                }

                2 -> {
                    return SelectCity(
                        provinceId = userProfile.hometownProvince,
                        provinceName = userProfile.hometownProvinceName,
                        cityId = userProfile.hometownCity,
                        cityName = userProfile.hometownCityName,
                    )
                }

                else -> {
                    return SelectCity(
                        provinceId = userProfile.presentProvince,
                        provinceName = userProfile.presentProvinceName,
                        cityId = userProfile.presentCity,
                        cityName = userProfile.presentCityName
                    )
                }
            }
        }
        return null
    }

    companion object {
        const val RESULT_KEY = "SearchDemandCityDialog_RESULT_KEY"
        const val RESULT_TYPE_KEY = "RESULT_TYPE"
        const val RESULT_DATA_KEY = "RESULT_DATA"
        /**
         * getInt returns 0 when the type key is absent, and getParcelable returns null when no
         * city was stored, as on the negative button path.
         */
        fun parseResult(bundle: Bundle): Pair<Int, SelectCity?> {
            return bundle.getInt(RESULT_TYPE_KEY) to bundle.getParcelable(RESULT_DATA_KEY)
        }
    }

}
