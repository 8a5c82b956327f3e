package app.modules.main.ui.common

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.R

/** The card generation screen's directions (RegisterGenerateChildFragment): home once done, else the next step. */
object RegisterDirections {
    @CheckResult
    fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.main_destination)

    @CheckResult
    fun toNext(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionToNext)
}
