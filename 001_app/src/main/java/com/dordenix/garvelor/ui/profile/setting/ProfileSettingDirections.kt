/*
 * Supplies the navigation actions from the profile-settings screen to its privacy, notification,
 * about, unregister and web-view destinations, plus one more built by NavActions.factory. All but
 * openWrapped wrap a fixed action id in a new ActionOnlyNavDirections.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.R

public class ProfileSettingDirections private constructor() {
  public companion object {
    @CheckResult
    public fun openPrimary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_privacy_setting_fragment)

    /**
     * The directions come from NavActions.factory.open(), so their destination and arguments are
     * set there, not by an action id in this file.
     */
    @CheckResult
    public fun openWrapped(): NavDirections =
        NavActions.factory.open()

    @CheckResult
    public fun openSecondary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_notification_setting_fragment)

    @CheckResult
    public fun openTertiary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_unregister)

    @CheckResult
    public fun openQuaternary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_about_setting_fragment)

    @CheckResult
    public fun openQuinary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profile_setting_fragment_to_webView)
  }
}
