/*
 * Adapts the option screen's selection hooks to getSelectedId and onSelected, which subclasses
 * implement, and builds the housing options from the current choice.
 */
package app.common.core.ui.profile.edit

import app.base.core.ui.profile.edit.ProfileEditOptionFragment
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions

/** The profile editor's house screen: the single-choice screen with the housing options. */
abstract class BaseHouseProfileFragment : ProfileEditOptionFragment() {

    val binding get() = vb

    abstract suspend fun getSelectedId(): Int?

    abstract fun onSelected(selectedId: Int)

    final override suspend fun getSelectId(): Int? = getSelectedId()

    final override fun setSelected(selectedId: Int) = onSelected(selectedId)

    /**
     * A missing selection reaches the factory as -1.
     */
    override fun createOptions(selected: Int?): RequireTagOptions = RequireTagOptions.FACTORY.createHouseOptions(selected ?: -1)
}
