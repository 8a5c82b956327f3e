/*
 * Supplies argument-free navigation actions: one to the setting destination by its resource id,
 * and one from the profile setting screen to privacy settings.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.ResourceIds
import com.dordenix.garvelor.R

class SettingDirections {
  companion object {
    @CheckResult
    fun actionOnly(): NavDirections = ActionOnlyNavDirections(ResourceIds.actionSetting)

    @CheckResult
    fun toPrivacySetting(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_privacy_setting_fragment)
  }
}
