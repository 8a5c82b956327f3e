package register

import app.profile.select.AgeAndHeightSelectData
import app.profile.select.AgeHeightDataSource

/** The profile editor's age picker: the height picker's grid, offering birth years. */
abstract class BaseFragment : select.BaseFragment() {

    val navViewBinding get() = getBinding()

    override suspend fun options(): List<AgeAndHeightSelectData> = AgeHeightDataSource.buildAgeOptions(getGender())
}
