/*
 * Offers two suspend calls to the splash screen. One refreshes the system config and lets its
 * failures propagate. The other clears old home data.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.repository.ChildRepository
import app.data.repository.PushRepository
import app.data.repository.SysRepository

class SplashViewModel(
    application: Application,
    private val sysRepository: SysRepository,
    private val childRepository: ChildRepository,
    val pushRepository: PushRepository
) : AndroidViewModel(application) {
    suspend fun resetSystemState() {
        sysRepository.refreshSysConfig()
    }

    suspend fun resetHomeRecommendInfo() {
        // Any failure here is caught, so this call never throws to the caller.
        runCatching {
            childRepository.tryClearOldHomeData()
        }
    }
}
