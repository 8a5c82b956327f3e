package com.dordenix.garvelor.ui.dialog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.NavActions

/**
 * From the punishment tip: the own profile editor, and the settings page (the graph's actionSetting).
 */
class PunishTipDialogFragmentDirections private constructor() {
    companion object {
        fun actionToEditInfo(viewFrom: String): NavDirections = NavActions.profileEdit(viewFrom)

        fun actionToSetting(): NavDirections = ActionOnlyNavDirections(R.id.actionSetting)
    }
}
