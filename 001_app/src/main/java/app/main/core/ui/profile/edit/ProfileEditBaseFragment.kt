package app.main.core.ui.profile.edit

import app.base.core.ui.profile.edit.ProfileEditOptionFragment
import app.profile.edit.EditEventLogger
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions

/** The profile editor's car screen: the single-choice screen with the car options. */
abstract class ProfileEditBaseFragment : ProfileEditOptionFragment() {

    fun binding() = vb

    abstract suspend fun getSelectedId(): Int?

    abstract fun onSelected(i: Int)

    final override suspend fun getSelectId(): Int? = getSelectedId()

    final override fun setSelected(selectedId: Int) = onSelected(selectedId)

    override fun createOptions(selected: Int?): RequireTagOptions = RequireTagOptions.FACTORY.createCarOptions(selected ?: -1)
}

/** The editor's analytics event: the item saved. */
fun track(item: String) = EditEventLogger.logEditFinish(item, "")

/** The editor's analytics event: the item's save failed. */
fun fail(item: String, success: Boolean) = EditEventLogger.logEditFinish(item, "", success)
