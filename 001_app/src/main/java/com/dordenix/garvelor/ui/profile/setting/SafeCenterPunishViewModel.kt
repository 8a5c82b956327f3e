/*
 * Loads the punishment list, giving an empty list when the repository returns null, and launches a
 * WeChat mini app at a path built from the parent's prefixed user id.
 */
package com.dordenix.garvelor.ui.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.butler.PunishItem as PunishInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.res.LinkBuilder.buildCustomerServiceUrl as padString

class SafeCenterPunishViewModel(
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {
    suspend fun launchWXMiniApp() {
        // Reads only the first parent info; a missing parent or id is passed on as an empty
        // string.
        val token = userRepository.parentInfoFlow().map {
            it?.prefixUserId
        }.first()
        val path = padString(token.orEmpty(), "2")
        thirdAppRepository.launchWXMiniApp(path)
    }

    suspend fun getPunishList(): List<PunishInfo> {
        return sysRepository.getPunishList() ?: emptyList()
    }
}
