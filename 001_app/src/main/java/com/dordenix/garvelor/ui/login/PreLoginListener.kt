/*
 * Implements the gateway pre-login callback by only logging the outcome: the failure reason with
 * extra data, or the successful vendor.
 */
package com.dordenix.garvelor.ui.login

import com.mobile.auth.gatewayauth.PreLoginResultListener
import logging.Logger2

class PreLoginListener: PreLoginResultListener {
    override fun onTokenFailed(reason: String?, otherData: String?) {
        Logger2.d("预授权失败:$reason,$otherData")
    }

    override fun onTokenSuccess(vendor: String?) {
        Logger2.d("预授权成功:$vendor")
    }

}
