package com.dordenix.garvelor.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import d4.ChildRepository
import d4.PushRepository
import d4.SysRepository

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
        // No-op unless sysRepository says the recommend time should be reset.
        if (!sysRepository.shouldResetNewRecommendTime()) {
            return
        }
        childRepository.resetNewRecommendTime()
    }

    fun getPushRepository() = pushRepository
}
