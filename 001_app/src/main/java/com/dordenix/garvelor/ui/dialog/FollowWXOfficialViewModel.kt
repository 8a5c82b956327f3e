/*
 * Opens a Weixin profile by asking the system repository for a URL, wrapping it with LinkBuilder,
 * and handing the result to the third-party app repository.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.res.LinkBuilder

class FollowWXOfficialViewModel constructor(
    private val sysRepository: SysRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {

    suspend fun toFollowWxOfficial() {
        // The call suspends until the URL request returns, and only then is the profile opened.
        thirdAppRepository.openWeixinProfile(LinkBuilder.buildWeixinProfileUrl(sysRepository.requestFollowWxOfficialUrl()))
    }
}
