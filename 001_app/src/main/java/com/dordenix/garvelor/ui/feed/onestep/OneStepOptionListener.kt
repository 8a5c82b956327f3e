/*
 * Maps each kind of answer in the one-step dialog to a view model update: option indexes, cities,
 * school text, tags, height or age ranges and job text. Most handlers save inside
 * activity.showRequestLoading and then call onOptionSelected, which hides the step, waits and asks
 * the view model to drop it from activityData. The tag handler instead pops the last sub-step of
 * its group until only one remains. The photo handler only opens the activity's photoUploader, and
 * getSchoolViewModel returns the activity's school view model.
 */
package com.dordenix.garvelor.ui.feed.onestep

import analytics.EventTracker
import app.city.City
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepViewModel.OneStepActivityUI.OneStepActivityDataUI
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.HometownStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.HouseStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.JobStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.LocationStepBase
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.MarriageStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.OptionStepBase
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.RegisterCityStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.SelfRelationshipStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.RequireDiplomaStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.RequireRangeStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.SelfCarStep
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.HomeOneStepUserInfoGroup
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep.WillMarriageStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.option.OneStepOption
import option.OneStepSelectionListener
import app.option.RangeMode
import app.profile.TagItem2
import app.feed.onestep.HomeRequestSchoolViewModel
import app.net.TimeFormatter

/**
 * Turns selections in a one-step item into view model updates. Each handler saves through
 * activity.showRequestLoading, then removes the answered step.
 */
class OneStepOptionListener(
    private val activity: HomeOneStepDialogActivity,
    private val viewModel: HomeOneStepViewModel,
    private val scope: CoroutineScope,
    private val activityData: OneStepActivityDataUI
) : OneStepSelectionListener {
    override fun onOptionSelected(oneStepOption: OneStepStep, isCheckOff: Boolean) {
        // Runs in the composition scope, not activity.showRequestLoading. Hiding first lets the step
        // animate out during the 200 ms wait before it is removed from the data.
        scope.launch {
            // Hide the option first and remove it after a short delay
            oneStepOption.visible.value = false
            delay(200L)
            // isCheckOff is passed through unchanged; in this listener only onJobSelect can pass
            // true.
            viewModel.removeOneStepOption(activityData, oneStepOption, isCheckOff)
        }
    }

    override fun onOptionClick(oneStepOption: OptionStepBase, index: Int) {
        activity.showRequestLoading {
            // The when has no else branch, so an OptionStepBase subtype not listed saves nothing
            // but is still removed below.
            when (oneStepOption) {
                is SelfRelationshipStep -> {
                    viewModel.updateChildRelationship(index)
                }

                is MarriageStep -> {
                    viewModel.updateChildMarriage(index)
                }

                is RequireDiplomaStep -> {
                    viewModel.updateChildCpDiploma(index)
                }

                is SelfCarStep -> {
                    viewModel.updateChildCar(index)
                }

                is HouseStep -> {
                    viewModel.updateChildHouse(index)
                }

                is WillMarriageStep -> {
                    viewModel.updateChildMarriageWill(index)
                }
            }
            // Removal is queued after the update in the same loading block, so the step stays on
            // screen while saving.
            onOptionSelected(oneStepOption, false)
        }
    }

    override fun onCitySelect(
        oneStepOption: LocationStepBase,
        provinceCity: City,
        city: City,
        district: City?
    ) {
        // District is optional, so districtId and districtName are null when no district was
        // picked.
        val selectCity = SelectCity(
            provinceId = provinceCity.id,
            provinceName = provinceCity.name,
            cityId = city.id,
            cityName = city.name,
            districtId = district?.id,
            districtName = district?.name,
        )
        activity.showRequestLoading {
            when (oneStepOption) {
                is HometownStep -> {
                    viewModel.updateChildHometownProvince(selectCity)
                }

                is RegisterCityStep -> {
                    viewModel.updateChildRegisterProvince(selectCity)
                }
            }
            onOptionSelected(oneStepOption, false)
        }

    }

    override fun onSchoolSelect(oneStepOption: OneStepStep, input: String?) {
        activity.showRequestLoading {
            // A null input is sent as an empty string through the school view model, not
            // HomeOneStepViewModel.
            getSchoolViewModel().sendRequest(input ?: "")
            // runCatching drops any exception from refreshSelfInfo, so a failed refresh does not
            // stop the step from being removed.
            kotlin.runCatching {
                viewModel.refreshSelfInfo()
            }
            onOptionSelected(oneStepOption, false)
        }
    }

    override fun onUploadPhotoClick(oneStepOption: OneStepStep) {
        // Only starts photo selection; this handler neither updates the view model nor removes the
        // step.
        activity.photoUploader.selectPhoto(true, null, false, "homeOneStep", true)
    }

    override fun getSchoolViewModel(): HomeRequestSchoolViewModel {
        return activity.schoolViewModel
    }

    override fun onTagsSelect(oneStepOption: HomeOneStepUserInfoGroup, selectTagList: List<TagItem2>) {
        activity.showRequestLoading {
            viewModel.updateChildTag(selectTagList)
            // The tracked item is the trackType of the group's last sub-step, the one just
            // answered, since answers are taken from the end.
            EventTracker.track(
                "homeEditFinish",
                "editItem" to oneStepOption.stepList.value.lastOrNull()?.trackType,
                "editFrom" to "homePopup"
            )
            // Example: with three sub-steps, the first answer leaves two and the group stays; once
            // one is left, the whole group is removed through onOptionSelected.
            if (oneStepOption.stepList.value.size > 1) {
                val last = oneStepOption.stepList.value.lastOrNull()
                // update swaps in a modified copy, removing the first element equal to last.
                oneStepOption.stepList.update {
                    it.toMutableList().apply {
                        remove(last)
                    }
                }
            } else {
                onOptionSelected(oneStepOption, false)
            }
        }

    }

    override fun onRangeSelect(
        oneStepOption: RequireRangeStep,
        minValue: OneStepOption,
        maxValue: OneStepOption
    ) {
        activity.showRequestLoading {
            // Height sends both option ids as they are, while age turns each id into a value
            // through TimeFormatter.startOfYear before saving birthday bounds. Any other range
            // type shows a short toast, saves nothing, and is still removed.
            if (oneStepOption.type == RangeMode.REQUIRE_HEIGHT) {
                viewModel.updateChildCpHeight(minValue.id, maxValue.id)
            } else if (oneStepOption.type == RangeMode.REQUIRE_AGE) {
                val yesterdayOfYear1 = TimeFormatter.startOfYear(minValue.id)
                val yesterdayOfYear2 = TimeFormatter.startOfYear(maxValue.id)
                viewModel.updateChildCpBirthday(yesterdayOfYear1, yesterdayOfYear2)
            } else {
                ToastUtils.showShort("暂未实现该功能")
            }
            onOptionSelected(oneStepOption, false)
        }

    }

    override fun onJobSelect(oneStepOption: JobStep, s: String?) {
        activity.showRequestLoading {
            // A null job saves nothing. An empty string is still saved, for example s = "" runs
            // updateChildJob(""), and in both cases removeOneStepOption gets isCheckOff = true.
            if (s != null) {
                viewModel.updateChildJob(s)
            }
            onOptionSelected(oneStepOption, s.isNullOrEmpty())
        }
    }


}
