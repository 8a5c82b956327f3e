/*
 * Birth-year registration step: it preselects the year from the fetched profile's birthday and
 * saves a chosen year as an epoch-millisecond birthday. Back presses lead to the location-select
 * screen, seeded with the profile's stored province. Picking a year saves it, logs a tracking
 * event, then moves forward.
 */
package com.dordenix.garvelor.ui.register.age

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.sys.response.LocationResponse
import app.ext.navigateWithBackAnim
import app.ext.navigateWithForwardAnim
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime
import app.ui.register.trackRegister
import app.profile.select.LoginViewModel
import select.OneStepSelectionListenerFragment
import app.net.ChinaTimeUtils

class AgeRegisterFragment : OneStepSelectionListenerFragment() {
    private val viewModel: LoginViewModel by viewModels()

    override suspend fun getGender(): Int {
        return viewModel.fetchUserInfo().gender
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.actionRow?.button?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Replaces default back handling while the view exists; the action-row button's
        // onBackPressed call is dispatched here too.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                val userProfileResponse = viewModel.fetchUserInfo()
                // Rebuilds the stored province as the location screen's argument; a null province
                // name becomes empty.
                val locationResponse = LocationResponse(
                    userProfileResponse.presentProvinceId.toLong(),
                    userProfileResponse.presentProvinceName.orEmpty(),
                    3
                )
                findNavController().navigateWithBackAnim(
                    AgeRegisterFragmentDirections.toLocationSelect(
                        locationResponse
                    )
                )
            }
        }
    }

    override suspend fun getSelectYearOrAge(): Int? {
        // A birthday of 0 counts as unset, so no year is preselected.
        val timestamp = viewModel.fetchUserInfo().birthday.takeIf { it != 0L } ?: return null
        return ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(timestamp)).year
    }

    override fun selectYearOrAge(value: Int) {

        lifecycleScope.launch {
            // Picking 1995 stores the instant of 1995-01-01 00:00 in Shanghai time, which reads
            // back as 1995.
            val selectedYearTimestamp = ChinaTimeUtils.toShanghaiZoned(
                LocalDate(value, 1, 1)
                    .atTime(0, 0)
            ).toEpochMilliseconds()
            // The timestamp is saved before tracking, so the re-fetched profile logged next can
            // include the new birthday.
            viewModel.updateTimestamp(selectedYearTimestamp)
            trackRegister("signupAge", viewModel.fetchUserInfo())
            findNavController().navigateWithForwardAnim(AgeRegisterFragmentDirections.toNextPage())
        }
    }
}
