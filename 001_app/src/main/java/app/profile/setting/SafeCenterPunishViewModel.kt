/*
 * Loads the punishment list and opens a WX mini app for customer service. The user's parent
 * prefixUserId is used as the code in the link. MiniAppCodeFlow maps the repository's user flow to
 * that code through MiniAppCodeCollector, and launchWXMiniApp takes one value from it before
 * building the path.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.butler.PunishItem
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.profile.UserWithChildren
import app.res.LinkBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SafeCenterPunishViewModel constructor(
    private val sysRepository: SysRepository,
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
) : ViewModel() {

    private class MiniAppCodeCollector constructor(
        private val downstream: FlowCollector<String?>,
    ) : FlowCollector<UserWithChildren?> {

        override suspend fun emit(value: UserWithChildren?) {
            // Emits null when either the user or its parent is null, rather than skipping the
            // emission.
            val miniAppCode = value?.parent?.prefixUserId
            downstream.emit(miniAppCode)
        }

    }

    private class MiniAppCodeFlow constructor(
        private val source: Flow<UserWithChildren?>,
    ) : Flow<String?> {

        override suspend fun collect(collector: FlowCollector<String?>) {
            val piped = MiniAppCodeCollector(collector)
            source.collect(piped)
        }

    }

    suspend fun loadItems(): List<PunishItem> {
        // A null result from the repository becomes an empty list, so callers never receive null.
        return sysRepository.queryPunishList() ?: emptyList()
    }

    suspend fun launchWXMiniApp() {
        // first() takes the first emitted code and then stops collecting. It throws
        // NoSuchElementException if the user flow completes without emitting.
        val miniAppCode = MiniAppCodeFlow(userRepository.observeUser()).first()
        // A null code is replaced with an empty string before the URL is built.
        val path = LinkBuilder.buildCustomerServiceUrl(miniAppCode ?: "", "2")
        thirdAppRepository.launchWXMiniApp(
            path
        )
    }
}
