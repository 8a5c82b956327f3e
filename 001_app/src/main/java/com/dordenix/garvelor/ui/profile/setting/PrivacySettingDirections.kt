/*
 * Supplies the navigation actions from the privacy-settings screen: three to its blacklist,
 * invisible-status and online-status pages, one settings dialog, and four steps of the sign-out
 * flow. Each method returns a new ActionOnlyNavDirections carrying only an action id.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R

public class PrivacySettingDirections private constructor() {
  public companion object {
    @CheckResult
    public fun openPrimary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_privacy_setting_fragment_to_blacklist_fragment)

    @CheckResult
    public fun openWrapped(): NavDirections =
        ActionOnlyNavDirections(R.id.action_privacy_setting_fragment_to_invisible_status_config_fragment)

    @CheckResult
    public fun openSecondary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_privacy_setting_fragment_to_online_status_config_fragment)

    /**
     * Same action id as NotificationSettingDirections.openPrimary, so both screens open this
     * dialog through one action.
     */
    @CheckResult
    public fun openTertiary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_viewed_show_setting_dialog)

    /**
     * This and the sign-out actions below use ids without the privacy_setting_fragment prefix, as
     * the sign-out actions in the about and notification directions do.
     */
    @CheckResult
    public fun sendCode(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sign_out_send_code)

    @CheckResult
    public fun showMemberDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_to_sign_out_member_dialog)

    @CheckResult
    public fun showFailReason1Dialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_sign_out_fail_reason1_dialog)

    /**
     * Navigates by the action_to_sign_out_fail_reason3_dialog id.
     */
    @CheckResult
    public fun showFailReasonCode(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_sign_out_fail_reason3_dialog)
  }
}
