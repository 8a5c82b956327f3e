package app.common.core.ui.profile.edit

import app.base.core.ui.profile.edit.ProfileEditOptionFragment
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions

/** The profile editor's income screen: the single-choice screen with the income ranges. */
abstract class BaseIncomeProfileFragment : ProfileEditOptionFragment() {

    val binding get() = vb

    override fun createOptions(selected: Int?): RequireTagOptions = RequireTagOptions.FACTORY.createIncomeOptions(selected)
}
