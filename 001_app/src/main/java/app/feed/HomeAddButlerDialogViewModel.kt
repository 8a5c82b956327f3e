/*
 * Tells the add-butler dialog whether the third-party app is installed and whether the user's
 * parent has bindWechat set. It also lets the dialog start a background refresh of the butler
 * context.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeAddButlerDialogViewModel(
    private val userRepository: UserRepository,
    private val thirdAppRepository: ThirdAppRepository,
    private val sysRepository: SysRepository
) : ViewModel() {

    val thirdAppBound = thirdAppRepository.getWxInstalled()

    /**
     * A null user or null parent counts as not bound.
     */
    val hasButler = userRepository.observeUser().map { it?.parent?.bindWechat ?: false}

    fun refreshButler(){
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are swallowed, so a refresh error never reaches the caller or crashes the
            // coroutine.
            runCatching  { sysRepository.refreshButlerContext() }
        }
    }
}
