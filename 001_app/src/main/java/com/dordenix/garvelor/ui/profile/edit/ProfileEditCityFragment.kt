/*
 * Lets the user pick a location for one of three profile fields, chosen by args.from, and saves
 * it. getSelectedCity reads the current user once from the view model to preselect a value.
 * onCitySelected writes the choice back through the matching view-model update. onViewCreated
 * adapts the shared selection layout to the field. A successful save is tracked, published under
 * the "city_result" fragment-result key and followed by navigating up. Any exception is tracked as
 * a failure and passed to ErrorReporter.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.city.City as CityModel
import app.base.core.ui.profile.edit.ProfileEditCityArgs
import app.base.core.ui.profile.edit.ProfileEditSelectFragment
import app.base.core.ui.profile.edit.ProfileEditTracker
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProfileEditCityFragment : ProfileEditSelectFragment() {

    private val cityViewModel by viewModels<ProfileEditCityViewModel>()
    private val args by navArgs<ProfileEditCityArgs>()

    // args.from: 0 = current city, 1 = registered residence, 2 = hometown
    override suspend fun getSelectedCity(): CityModel? {
        // Takes only the first emission, so the preselection reflects the user at that moment. No
        // user item means no preselection.
        val userItem =
            cityViewModel.getCurrentUserItem().first() ?: return null
        // Any from value other than 1 or 2 falls through to the current-city case.
        return when (args.from) {
            // These fields hold only a province, so the city id is 0 and only the province id is
            // filled in.
            1 -> CityModel(
                id = 0,
                province = CityModel(id = userItem.registerProvince)
            )

            2 -> CityModel(
                id = 0,
                province = CityModel(id = userItem.hometownProvince)
            )

            else -> CityModel(
                id = userItem.presentCity,
                province = CityModel(id = userItem.presentProvince)
            )
        }
    }

    /**
     * True for the province-only fields (1 and 2). onViewCreated uses it to hide rvCity.
     */
    override fun hasSelection(): Boolean = args.from != 0

    override fun onCitySelected(city: CityModel) {
        lifecycleScope.launch {
            // Starts empty, so a failure before the when branch is tracked with an empty field
            // name.
            var field = ""
            try {
                // Falls back to user id 0 when no user item is emitted.
                val userId = cityViewModel.getCurrentUserItem().first()?.id ?: 0L
                // Without a province nothing is saved, tracked or returned, and the screen stays
                // open.
                val provinceId = city.province?.id ?: return@launch
                val provinceName = city.province?.name.orEmpty()
                // Field 0 saves both city and province. Fields 1 and 2 save only the province.
                when (args.from) {
                    0 -> {
                        field = "city"
                        cityViewModel.updateCity(
                            userId,
                            city.id,
                            city.name.orEmpty(),
                            provinceId,
                            provinceName,
                        )
                    }

                    1 -> {
                        field = "registerProvince"
                        cityViewModel.updateRegisterProvince(
                            userId,
                            provinceId,
                            provinceName,
                        )
                    }

                    2 -> {
                        field = "hometownProvince"
                        cityViewModel.updateHometownProvince(
                            userId,
                            provinceId,
                            provinceName,
                        )
                    }
                }
                // Reached only if the update returned without throwing, so failed saves go to the
                // catch instead.
                ProfileEditTracker.reportSaved(field)
                // Set before leaving, so the result is waiting for whichever fragment listens for
                // the "city_result" key.
                setFragmentResult(
                    "city_result",
                    bundleOf(
                        "city_result" to city
                    )
                )
                findNavController().navigateUp()
            } catch (ex: Exception) {
                // Field is still empty here if the user lookup itself threw.
                ProfileEditTracker.reportResult(field, success = false)
                ErrorReporter.handleError(requireContext(), ex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb?.let {
            it.registerTitleBar.ivRegisterTitle.isVisible = false
            it.tvSubmit.text = "保存"
            if (hasSelection()) {
                it.rvCity.isGone = true
            }
            // The title follows args.from, with the current-city wording as the default.
            it.tvTitle.text = when (args.from) {
                1 -> "孩子的户口所在地?"
                2 -> "孩子的老家是?"
                else -> "孩子现在生活在哪个城市?"
            }
        }
    }
}
