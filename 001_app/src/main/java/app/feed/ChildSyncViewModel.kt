/*
 * Forwards an auto-send flag for a group of children to the child repository as one request.
 */
package app.feed

import androidx.lifecycle.ViewModel
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.request.SayHelloRequest

class ChildSyncViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository,
    private val childRepository: ChildRepository

) : ViewModel() {

    suspend fun sendAutoSend(value: Boolean, success: List<Child>) {
        // Only each child's parentId is sent, so duplicate children give duplicate ids and an
        // empty list sends no ids.
        val ids = success.map { it.parentId }
        childRepository.sendAutoSendMessage(SayHelloRequest(value,ids))
    }
}
