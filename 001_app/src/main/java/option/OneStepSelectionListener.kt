package option

import app.city.City
import app.feed.onestep.HomeRequestSchoolViewModel
import app.option.OneStepOption
import app.profile.TagItem2
import com.dordenix.garvelor.ui.feed.onestep.OneStepStep

/**
 * What a one-step option picker (HomeOneStepSingleSelect) reports: a step answered or skipped
 * (checked true on skip), and a tapped option with its id.
 */
interface OneStepSelectionListener {
    fun onOptionSelected(oneStepOption: OneStepStep, checked: Boolean) {}

    fun onOptionClick(oneStepOption: OneStepStep.OptionStepBase, position: Int) {}

    fun onCitySelect(oneStepOption: OneStepStep.LocationStepBase, provinceCity: City, city: City, district: City?) {}

    fun onSchoolSelect(oneStepOption: OneStepStep, input: String?) {}

    fun onUploadPhotoClick(oneStepOption: OneStepStep) {}

    fun getSchoolViewModel(): HomeRequestSchoolViewModel? = null

    fun onTagsSelect(oneStepOption: OneStepStep.HomeOneStepUserInfoGroup, selectTagList: List<TagItem2>) {}

    fun onRangeSelect(oneStepOption: OneStepStep.RequireRangeStep, minValue: OneStepOption, maxValue: OneStepOption) {}

    fun onJobSelect(oneStepOption: OneStepStep.JobStep, s: String?) {}
}
