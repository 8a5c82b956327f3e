/*
 * Requests WeChat authorization with WxConfig.requestId() in bindWechat, and updateUserWx passes a
 * code to userRepository.bindWeChat.
 */
package com.dordenix.garvelor.ui.wx

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import config.WxConfig
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
class WxBindActivityModel(
    application: Application,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : AndroidViewModel(application) {

    fun bindWechat() {
        thirdAppRepository.requestAuth(WxConfig.requestId())
    }

    suspend fun updateUserWx(code: String?) {
        // checkNotNull throws IllegalStateException on a null code before the repository is
        // called.
        userRepository.bindWeChat(checkNotNull(code))
    }

}
