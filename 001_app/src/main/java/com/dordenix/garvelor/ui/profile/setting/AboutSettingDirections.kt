/*
 * Supplies the navigation actions out of the about-settings screen, each as a new argument-free
 * ActionOnlyNavDirections.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

public class AboutSettingDirections private constructor() {
  public companion object {
    @CheckResult
    public fun openPrimary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_about_setting_fragment_to_VersionFragment)

    /** After the account-cancel code is accepted: the sign-out result screen. */
    @CheckResult
    public fun actionSignOut(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sign_out_result)
  }
}
