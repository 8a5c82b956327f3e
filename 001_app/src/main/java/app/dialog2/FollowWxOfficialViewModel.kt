/*
 * Fetches an id from the system repository, builds a Weixin profile URL from it with LinkBuilder,
 * and then asks the third-app repository to open that URL.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.res.LinkBuilder

class FollowWxOfficialViewModel(
    private val sysRepository: SysRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {

    suspend fun toFollowWxOfficial() {
        val appId = sysRepository.requestFollowWxOfficialUrl()
        thirdAppRepository.openWeixinProfile(
            LinkBuilder.buildWeixinProfileUrl(appId))
    }
}
