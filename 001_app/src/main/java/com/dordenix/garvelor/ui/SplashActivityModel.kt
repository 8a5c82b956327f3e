/*
 * Gives the splash screen suspend calls for a system sync and a conditional reset of the
 * recommendation time, and hands out the push repository directly.
 */
package com.dordenix.garvelor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.repository.ChildRepository
import app.data.repository.PushRepository
import app.data.repository.SysRepository

class SplashActivityModel(
    application: Application,
    private val sysRepository: SysRepository,
    private val childRepository: ChildRepository,
    private val pushRepository: PushRepository
) :
    AndroidViewModel(application) {

    suspend fun syncSystem() {
        sysRepository.sync()
    }

    suspend fun resetNewRecommendTime() {
        // The reset runs only when the system repository reports that it is due; otherwise the
        // child repository is not touched.
        if (!sysRepository.shouldResetNewRecommendTime()) {
            return
        }
        childRepository.resetNewRecommendTime()
    }

    fun getPushRepository() = pushRepository
}
