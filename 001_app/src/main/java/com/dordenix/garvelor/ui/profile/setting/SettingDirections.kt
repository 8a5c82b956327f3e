package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds

class SettingDirections {
  companion object {
    /**
     * Carries no arguments, and the result must be passed to navigate.
     */
    @CheckResult
    fun actionOnly(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionSetting)
  }
}
