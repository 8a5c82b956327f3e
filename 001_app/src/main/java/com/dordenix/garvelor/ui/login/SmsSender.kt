package com.dordenix.garvelor.ui.login

import androidx.navigation.NavDirections
import login.LoginDirections

/** Where the mobile page goes once the code is sent: the code page, for this mobile and code type. */
object SmsSender {
    fun sendSms(mobile: String, session: String, viewFrom: String, type: Int, registerToken: String? = null): NavDirections =
        LoginDirections.actionLoginToCode(mobile, session, viewFrom, type, registerToken)
}
