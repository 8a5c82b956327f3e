/*
 * Shows a non-draggable bottom-sheet dialog where the user picks a hometown for the spring
 * festival event, with a city picker embedded as a child fragment. getSelectedCity reads the
 * stored location once from the view model's flow. Picking a city saves it behind a loading
 * dialog, re-reads it, logs the old and new names, shows a toast, flags the previous screen and
 * closes. The confirm button only reads the stored city, logs it and closes.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.DialogSpringFestivalLocationBinding
import ui.profile2.BaseProfileDialog as BaseDialogFragment
import bh.SpringFestivalLocationArgs
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.register.city.CitySelectFragment
import app.dialog.ActionDialogFragment as LoadingDialog
import app.ui.ext.showLoading as showAndAwait
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.flow.firstOrNull
import app.city.City
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import v4.replaceFragment
import yg.CitySelectionListener

class SpringFestivalLocationDialogFragment : BaseDialogFragment(), CitySelectionListener {

    private val viewModel: SpringFestivalLocationViewModel by viewModels()
    /**
     * viewFrom from these arguments picks the analytics label in trackConfirm and is passed on to
     * saveLocation.
     */
    private val args: SpringFestivalLocationArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog theme style resource
        setStyle(STYLE_NORMAL, 2132017391)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogSpringFestivalLocationBinding.inflate(inflater, container, false)
        
        // 嵌入城市选择Fragment
        replaceFragment(childFragmentManager, CitySelectFragment(), R.id.fcv_city_select)
        // The safe cast yields null if the dialog is absent or not a BottomSheetDialog, in which
        // case dragging is left unchanged.
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.isDraggable = false

        // 设置标题和副标题
        binding.title.text = "选择您的家乡"
        binding.subtitle.text = "春节活动期间只可修改1次家乡"
        binding.confirm.setOnClickListener {
            // The block waits until the fragment is resumed and is cancelled with the lifecycle,
            // so navigation never runs on a stopped or destroyed fragment.
            lifecycleScope.launchWhenResumed {
                val city = getSelectedCity()
                trackConfirm("cancel", city)
                findNavController().navigateUp()
            }
        }

        return binding.root
    }

    /**
     * Attribute keys are added only when a city and its name are non-null. For example,
     * ("modifyComplete", null, a city named X) gives clickType, viewFromString and
     * newSpringHometown only. A viewFrom of 1 maps to "firstConfirm" and any other value maps to
     * "chooseHometown".
     */
    private fun trackConfirm(type: String, defaultCity: City? = null, newCity: City? = null) {
        val attr = mutableMapOf(
            "clickType" to type,
            "viewFromString" to if (args.viewFrom == 1) "firstConfirm" else "chooseHometown"
        )
        defaultCity?.name?.let {
            attr["defaultSpringHometown"] = it
        }
        newCity?.name?.let {
            attr["newSpringHometown"] = it
        }
        AnalyticsTracker.trackEvent("hometownConfirm", attr)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isSelectionLimited(): Boolean = false
    override suspend fun getSelectedCity(): City? {
        // Takes only the flow's first value, or null if the flow ends empty, and builds the
        // province as a nested City.
        return viewModel.locationFlow.firstOrNull()?.let {
            City(
                id = it.secondCity,
                name = it.secondCityName,
                province = City(
                    id = it.secondProvince,
                    name = it.secondProvinceName
                )
            )
        }
    }

    override fun onCitySelected(city: City) {
        val province = city.province
        lifecycleScope.launchWhenResumed {
            try {
                val oldCity = getSelectedCity()
                LoadingDialog().showAndAwait(childFragmentManager) {
                    // Without a province the save is skipped, but tracking, the toast, the result
                    // flag and navigation still run.
                    if (province != null) {
                        viewModel.saveLocation(
                            city.id,
                            city.name!!,
                            province.id,
                            province.name!!,
                            args.viewFrom
                        )
                    }
                }
                // Reading again after the save makes the event report the stored value rather than
                // the picked one.
                val newCity = getSelectedCity()
                trackConfirm("modifyComplete", oldCity, newCity)
                val message = "已修改家乡为${city.name}${province?.name?:""}"
                ToastUtils.showShort(message)

                // Report the change back to the previous screen
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "SPRING_FESTIVAL_LOCATION_RESULT",
                    1
                )
                // The result is written before leaving, so the previous entry already holds it
                // when it resumes.
                findNavController().navigateUp()
            } catch (e: Exception) {
                // This catches any failure, including a null city or province name hitting the
                // non-null assertion. The toast, the result flag and navigation are then skipped,
                // so the dialog stays open.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

}
