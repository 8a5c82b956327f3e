/*
 * Sends the user to a bind screen, contact or other depending on the contact flag, after
 * registering a parent-fragment result listener that later navigates to the matching bind
 * destination.
 */
package com.dordenix.garvelor.ui.springfestival

import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.user.UserStatus
import eg.ActionDirections
import app.ui.navigateFrom
import nav.NavHelper

class UserStatusHandler(
    private val fragment: SpringFestivalHomeFragment,
    private val contact: Boolean,
    private val userId: Long,
    private val mobile: String,
    private val flag: Boolean
) : (UserStatus) -> Unit {

    private fun handleUserStatus(status: UserStatus) {
        // The listener is set before navigating so the result can be caught; with no parent
        // fragment nothing is registered, but navigation still happens.
        fragment.parentFragment?.setFragmentResultListener(
            "ACTION_TO_REGISTER_MOBILE_KEY"
        ) { _, _ ->
            val context = fragment.requireActivity()
            navigateFrom(
                context,
                if (contact) "contactBind" else "otherBind"
            )
        }
        if (contact) {
            NavHelper.navigate(
                fragment.findNavController(),
                ActionDirections.toContactBind(userId, mobile)
            )
        } else {
            // Only this branch passes the status and flag, and userId is used only on the contact
            // path.
            NavHelper.navigate(
                fragment.findNavController(),
                ActionDirections.toOtherBind(mobile, status, flag)
            )
        }
    }

    override fun invoke(status: UserStatus) {
        handleUserStatus(status)
    }
}
