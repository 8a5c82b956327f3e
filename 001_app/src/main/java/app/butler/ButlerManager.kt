/*
 * Derives the current butler behaviour by combining stored butler info, a flag gated by the
 * device-brand check, the user flag and the display name. Any of the four flows emitting
 * recomputes the result. The display name value is ignored, but its changes still trigger a new
 * emission.
 */
package app.butler

import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.net.DeviceBrand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ButlerManager(
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository
) {
    sealed interface ButlerStrategy {
        object Hidden: ButlerStrategy
        object Dismissed: ButlerStrategy
        class Navigate(val url: String): ButlerStrategy
    }

    fun butlerStrategy(validate: Boolean = true): Flow<ButlerStrategy> = combine(
        sysRepository.getButlerInfoFlow(),
        sysRepository.isFlagW().map { it && DeviceBrand.isVivoOrHonor() },
        userRepository.observeUserFlag(),
        userRepository.observeDisplayName()
    ) { info, exceptFlag, userFlag, _ ->
        val enable = info.butlerStrategy && thirdAppRepository.getWxInstalled() && !exceptFlag
        // Branch order matters. For example, with enable and userFlag both true the result is
        // Dismissed even when validate is false. With enable true, userFlag false and validate
        // false the result is Navigate, and any disabled case is also Navigate.
        when {
            userFlag && enable -> ButlerStrategy.Dismissed
            enable && validate -> ButlerStrategy.Hidden
            else -> ButlerStrategy.Navigate(info.linkUrl)
        }
    }

}
