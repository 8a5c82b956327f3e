/*
 * Shows a bottom-sheet city picker for one of three profile cities, picked by navArgs.cityType: 1
 * is the registered city, 2 the hometown, and any other value the present city. The base class and
 * the embedded CitySelectFragment drive the picking through the CitySelectionRepository overrides.
 * Those overrides read the current user from the view model and write the choice back through
 * saveSelectedCity. A present-city change first asks for confirmation, then may lead to a pay
 * screen or to a success dialog. Registered and hometown changes are saved behind a loading dialog
 * and can also be cleared through a delete confirmation.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.butler2.AddButlerUseCase
import app.hilt.fragment.CitySelectionRepository
import app.hilt.fragment.CitySelectionResult as SelectCityState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.ui.register.city.CitySelectFragment
import com.dordenix.soda.net.ServerException
import app.binding.PanelBinding
import app.dialog.ActionDialogFragment
import app.dialog.ChoiceDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindDeleteProfileDialog
import app.dialog.showCityChangeFailed
import app.dialog.showCityChangeLimited
import app.dialog.showCityChangeNotice
import app.dialog.showCityChangeSuccess
import app.nav.params.AddButlerParam
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.ext.navigateWithForwardAnim
import org.greenrobot.eventbus.EventBus
import app.profile.edit.BaseProfileEditCityDialog
import app.profile.edit.EditEventLogger
import app.profile.edit.ProfileEditCityDialogArgs
import app.profile.edit.ProfileEditCityViewModel
import app.error.ErrorReporter
import app.res.ResourceIds as Ids
import com.dordenix.garvelor.R.style as Styles
import retrofit2.HttpException
import screen.DensityHelper
import util.addFragment

class ProfileEditCityDialog : BaseProfileEditCityDialog(), CitySelectionRepository {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so code that runs in
     * lifecycle callbacks reaches it through a null-safe call.
     */
    private var binding: PanelBinding? = null
    private val viewModel: ProfileEditCityViewModel by viewModels()
    private val navArgs: ProfileEditCityDialogArgs by navArgs()

    /**
     * True for the registered city (1) and the present city (0), so the hometown type (2) is the
     * only one that returns false.
     */
    override fun isSelectionEnabled(): Boolean =
        navArgs.cityType == 1 || navArgs.cityType == 0

    /**
     * Only the registered city type (1) returns true.
     */
    override fun isSelectionCached(): Boolean =
        navArgs.cityType == 1

    /**
     * Only the hometown type (2) returns true.
     */
    override fun isSelectionPending(): Boolean =
        navArgs.cityType == 2

    /**
     * Reads the user once for each of the three types, so this makes three separate first() reads
     * of the user flow. Any of the three values is null when there is no user.
     */
    override suspend fun loadSelectedCity(): SelectCityState {
        val city = getSelectCityByType(0)
        val registeredCity = getSelectCityByType(1)
        val hometownCity = getSelectCityByType(2)
        return SelectCityState(city, registeredCity, hometownCity)
    }

    override fun saveSelectedCity(city: SelectCity) {
        // The present city (type 0) is only changed after a confirmation
        if (navArgs.cityType == 0) {
            // The first lambda fills the choice dialog with the change notice. That notice's
            // action closes this sheet and posts the ChangePresentCity event. The second lambda
            // starts the present-city change flow in a coroutine.
            ChoiceDialogFragment().showWithActions(childFragmentManager, {
                it.binding?.showCityChangeNotice {
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(AddButlerParam(AddButlerUseCase.AddButlerSource.ChangePresentCity))
                }
            }, {
                lifecycleScope.launch {
                    citySelectedFlow(city)
                }
            })
            return
        }
        lifecycleScope.launch {
            saveCityResult(city)
        }
    }

    /**
     * Asks the view model for pay info behind a loading dialog. When it is non-null, the change
     * needs payment, so the flow navigates to the pay screen with both the info and the chosen
     * city. When it is null, the user is refreshed and a success dialog is shown.
     */
    private suspend fun citySelectedFlow(selectCity: SelectCity) {
        try {
            EditEventLogger.logEditFinish("city", navArgs.viewFrom)
            val payInfo = ActionDialogFragment().showLoading(childFragmentManager) {
                viewModel.fetchPayInfo(selectCity)
            }
            if (payInfo != null) {
                val navController = findNavController()
                val directions = EditCityPayDirections.actionEditCityPay(payInfo, selectCity)
                navController.navigateWithForwardAnim(directions)
            } else {
                ActionDialogFragment().showLoading(childFragmentManager) {
                    viewModel.refreshSelf()
                }
                // The success dialog cannot be cancelled, so the sheet is only dismissed through
                // the dialog's action.
                ChoiceDialogFragment().showWithActions(childFragmentManager, {
                    it.isCancelable = false
                    // The province and city names are joined with no separator, for example a
                    // province name followed directly by a city name.
                    it.binding?.showCityChangeSuccess(selectCity.provinceName + selectCity.cityName)
                }, {
                    dismissAllowingStateLoss()
                })
            }
        } catch (tr: HttpException) {
            // A 404 is handled like the notice action: the sheet closes and the ChangePresentCity
            // event is posted, with no error reporting.
            if (tr.code() == 404) {
                dismissAllowingStateLoss()
                EventBus.getDefault().post(AddButlerParam(AddButlerUseCase.AddButlerSource.ChangePresentCity))
                return
            }
            // Any other HTTP error goes to handleServerError, which shows a dialog for the two
            // server codes it knows.
            ErrorReporter.handle(tr, this::handleServerError)
        } catch (tr: Exception) {
            ErrorReporter.handle(tr, this::handleServerError)
        }
    }

    private suspend fun saveCityResult(selectCity: SelectCity) {
        // The key is kept in a mutable object so that a value set inside the loading lambda can
        // still be read by the catch block when saving fails.
        val pageEventKey = object {
            var value: String = ""
        }
        try {
            ActionDialogFragment().showLoading(childFragmentManager) {
                // Falls back to id 0 when the user flow emits null.
                val psnId = viewModel.getUserFlow().first()?.id ?: 0L
                // There is no branch for type 0 because present-city changes go through
                // citySelectedFlow instead, so only types 1 and 2 are saved here.
                when (navArgs.cityType) {
                    1 -> {
                        pageEventKey.value = "registerProvince"
                        viewModel.saveSelectedCity(psnId, selectCity)
                    }

                    2 -> {
                        pageEventKey.value = "hometownProvince"
                        viewModel.updatePresentCity(psnId, selectCity)
                    }
                }
                // A clear request sends provinceId 0, so clearing a city does not log an edit
                // finish. Only a real province selection does.
                if (selectCity.provinceId > 0) {
                    EditEventLogger.logEditFinish(pageEventKey.value, navArgs.viewFrom)
                }
                dismissAllowingStateLoss()
                // In auto-edit mode, an empty result under this key tells the parent to show its
                // next auto-edit dialog.
                if (navArgs.isAuto) {
                    setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                }
            }
        } catch (tr: Exception) {
            // Logs the failed edit with the key reached so far, then reports the error.
            EditEventLogger.logEditFinish(pageEventKey.value, navArgs.viewFrom, false)
            ErrorReporter.report(tr)
        }
    }

    /**
     * Returns true when one of the two known codes has been answered with a dialog, and false so
     * the caller can handle any other code. Both dialogs can post the ChangePresentCity event,
     * which the first one does from its limited-change action and the second one on confirm.
     */
    private fun handleServerError(exception: ServerException): Boolean {
        when (exception.code) {
            500139 -> {
                ChoiceDialogFragment().showWithActions(childFragmentManager, {
                    it.binding?.showCityChangeLimited(exception.toast) {
                        EventBus.getDefault().post(AddButlerParam(AddButlerUseCase.AddButlerSource.ChangePresentCity))
                    }
                }, choiceAction = {
                })
                return true
            }

            500140 -> {
                ChoiceDialogFragment().showWithActions(childFragmentManager, {
                    // This is the only one of these dialogs that can be dismissed by tapping
                    // outside it.
                    it.dialog?.setCanceledOnTouchOutside(true)
                    it.binding?.showCityChangeFailed(exception.toast)
                }, confirmAction = {
                    EventBus.getDefault().post(AddButlerParam(AddButlerUseCase.AddButlerSource.ChangePresentCity))
                })
                return true
            }
        }
        return false
    }

    /**
     * Returns the stored city for the type this sheet edits, or null when there is no user.
     */
    override suspend fun fetchSelectedCity(): SelectCity? {
        return getSelectCityByType(navArgs.cityType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, Styles.bottomSheetDialogTheme)
        // Logs that the edit sheet was opened, with the type's key and whether a province is
        // already stored.
        lifecycleScope.launchWhenCreated {
            val provinceKey = this@ProfileEditCityDialog.provinceKey
            val viewFrom1 = navArgs.viewFrom
            val selectCity2 = fetchSelectedCity()
            val hasCity2 = (selectCity2?.provinceId ?: 0) > 0
            EditEventLogger.logEditInfo(provinceKey, viewFrom1, hasCity2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PanelBinding.inflate(inflater, container, false)
        val fragment = CitySelectFragment()
        // Puts a new selection fragment into the panel container each time the view is created.
        childFragmentManager.addFragment(fragment, Ids.panelContainer)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off dragging, which, together with the settings in onCreateDialog, keeps the sheet
        // fixed open until it is closed by a button.
        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.setDraggable(false)
        binding?.let { binding ->
            binding.messageText.text = when (navArgs.cityType) {
                1 -> "孩子的户口所在地?"
                2 -> "孩子的老家是?"
                else -> "孩子现在生活在哪个城市?"
            }
            binding.subtitleText.text = when (navArgs.cityType) {
                1 -> "（滑动选择户口）"
                2 -> "（滑动选择家乡）"
                else -> "(滑动选择当前城市）"
            }
            binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
            // Deleting is offered only for the registered and hometown cities. The present city
            // cannot be cleared here.
            if (navArgs.cityType == 1 || navArgs.cityType == 2) {
                val viewLifecycleOwner = viewLifecycleOwner
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    val selectCity = fetchSelectedCity()
                    // The delete button shows only when a city id greater than zero is stored.
                    binding.tvDelete.isVisible = (selectCity?.cityId ?: 0) > 0
                    binding.tvDelete.setOnClickListener {
                        ConfirmDialogFragment().showWithActions(childFragmentManager, {
                            it.binding?.bindDeleteProfileDialog()
                        }, confirmAction = {
                            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                                try {
                                    EditEventLogger.logRemoveInfo(provinceKey, true)
                                    // Clears the city by saving an all-empty selection through
                                    // saveSelectedCity. For types 1 and 2 that goes to
                                    // saveCityResult, where provinceId 0 skips the finish log.
                                    saveSelectedCity(SelectCity(0, null, 0, null, 0))
                                } catch (e: Exception) {
                                    ErrorReporter.report(e)
                                }
                            }
                        }, cancelAction = {
                            EditEventLogger.logRemoveInfo(provinceKey, false)
                        })
                    }
                }
            }
        }
    }

    /**
     * Maps the type onto the user's matching fields, and only the hometown carries a district. Any
     * type other than 1 or 2 falls back to the present city.
     */
    private suspend fun getSelectCityByType(type: Int): SelectCity? {
        val psn = viewModel.getUserFlow().first() ?: return null
        return when (type) {
            1 -> psn.run {
                SelectCity(
                    provinceId = registerProvince,
                    provinceName = registerProvinceName,
                    cityId = registerCity,
                    cityName = registerCityName
                )
            }

            2 -> psn.run {
                SelectCity(
                    provinceId = hometownProvince,
                    provinceName = hometownProvinceName,
                    cityId = hometownCity,
                    cityName = hometownCityName,
                    districtId = hometownDistrict,
                    districtName = hometownDistrictName
                )
            }

            else -> psn.run {
                SelectCity(
                    provinceId = presentProvince,
                    provinceName = presentProvinceName,
                    cityId = presentCity,
                    cityName = presentCityName
                )
            }
        }
    }

    /**
     * The logging key for the edited type, matching the keys saveCityResult sets for types 1 and
     * 2.
     */
    private val provinceKey: String
        get() = when (navArgs.cityType) {
            1 -> "registerProvince"
            2 -> "hometownProvince"
            else -> "city"
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Skipping the collapsed state, disallowing hiding and setting the peek height to the full
        // screen height make the sheet open fully expanded and stop it from being swiped away.
        return BottomSheetDialog(requireContext(), Styles.bottomSheetDialogTheme).apply {
            behavior.skipCollapsed = true
            behavior.isHideable = false
            behavior.peekHeight = DensityHelper.screenHeight()
        }
    }

    companion object
}
