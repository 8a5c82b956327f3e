/*
 * Supplies argument-free navigation actions from the notification-settings screen; openPrimary
 * shares its action id with PrivacySettingDirections.openTertiary, and showSignOutResult shares
 * its id with AboutSettingDirections.actionSignOut.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

public class NotificationSettingDirections private constructor() {
  public companion object {
    @CheckResult
    public fun openPrimary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_viewed_show_setting_dialog)

    @CheckResult
    public fun showSignOutResult(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_sign_out_result)
  }
}
