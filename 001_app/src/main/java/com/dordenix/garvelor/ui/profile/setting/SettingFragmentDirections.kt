package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

/** The directions the settings screen navigates by; each names an action or destination of the graph. */
class SettingFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun actionSettingToBindWechat(): NavDirections = ActionOnlyNavDirections(R.id.action_setting_to_bind_wechat)

    @CheckResult
    fun actionSettingToLogout(): NavDirections = ActionOnlyNavDirections(R.id.action_setting_to_logout)

    @CheckResult
    fun actionSettingToSignOut(): NavDirections = ActionOnlyNavDirections(R.id.action_setting_to_sign_out)

    @CheckResult
    fun actionSettingToHasSignOut(): NavDirections = ActionOnlyNavDirections(R.id.action_setting_to_has_sign_out)

    @CheckResult
    fun actionSettingToRestrict(): NavDirections = ActionOnlyNavDirections(R.id.action_setting_to_restrict)

    /** The list of the personal information the app collects. */
    @CheckResult
    fun actionGlobalManualSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_manual_setting)
  }
}
