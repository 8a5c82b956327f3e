/*
 * Shows one step of the registration flow and hosts a CitySelectFragment in the picker container.
 * It acts as that picker's CityRegisterHost, so the picker reads the current city from the stored
 * signup info and hands a chosen city back here. Saving stores the city through the view model,
 * publishes the updated signup info as a fragment result and then moves to the next destination.
 * The header back button and system back both lead to the previous destination with a back
 * animation. The binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.register.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.location.SelectCity
import app.ui.ext.setLightNavigationBar
import kotlinx.coroutines.launch
import databinding.FragmentCityRegisterBinding
import com.dordenix.garvelor.R
import utils.FragmentHelper
import utils.SpanTextBuilder as SpanBuilder
import navigation.navigateTo
import app.ext.navigateWithBackAnim
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.hilt.fragment.CitySelectionRepository as CityRegisterHost
import app.hilt.fragment.CitySelectionResult
import base.BaseFragment

class CityRegisterFragment : BaseFragment(), CityRegisterHost {
    private val viewModel: CityRegisterModel by viewModels()
    /**
     * Always false, so the host never reports an unfinished selection.
     */
    override fun isSelectionPending(): Boolean = false

    /**
     * Pairs the fetched city with two null fields.
     */
    override suspend fun loadSelectedCity() = CitySelectionResult(fetchSelectedCity(), null, null)
    private var binding: FragmentCityRegisterBinding? = null

    /**
     * Maps the present province, city and district ids and names from the stored signup info, in
     * that order.
     */
    override suspend fun fetchSelectedCity(): SelectCity {
        val info = viewModel.loadSignupInfo()
        return SelectCity(
            info.presentProvinceId,
            info.presentProvinceName,
            info.presentCityId,
            info.presentCityName,
            info.presentDistrictId,
            info.presentDistrictName
        )
    }

    override fun saveSelectedCity(city: SelectCity) {
        lifecycleScope.launch {
            // Saving must finish before the reload, so the published info already holds this city.
            viewModel.saveSelectedCity(city)
            val signup = viewModel.loadSignupInfo()
            // Key "signupCity" names both the result and its bundle entry; the listener receives
            // the signup info as a byte array.
            setFragmentResult("signupCity", bundleOf("signupCity" to signup.toByteArray()))
            // Runs only after the result is set.
            navigateTo(findNavController(), CityRegisterNavDirections.Actions.toNext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCityRegisterBinding.inflate(inflater, container, false)
        // Replaces the picker each time the view is created.
        FragmentHelper.replaceChild(childFragmentManager, CitySelectFragment(), R.id.city_picker_container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held, which is why onViewCreated uses binding?.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            lifecycleScope.launchWhenCreated {
                header.title.text = SpanBuilder().append("填写").append("现居地").setForegroundColor(0xFFFFF387.toInt()).append("，为孩子推荐同城对象").create()
                header.step.text = "2/6"
                header.subtitle.text = "孩子的现居地"
            }
            header.backButton.setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, true) {
                findNavController().navigateWithBackAnim(
                    CityRegisterNavDirections.Actions.toPrevious()
                )
            }
    }
}
