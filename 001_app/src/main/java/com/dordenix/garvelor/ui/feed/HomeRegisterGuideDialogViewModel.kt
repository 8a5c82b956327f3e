package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository

/**
 * Holds the repository; the guide's gender choice and the register answers go through it.
 */
class HomeRegisterGuideDialogViewModel(
    private val registerRepository: LoginRegisterRepository,
) : ViewModel() {
    suspend fun selectGender(gender: Int) = registerRepository.updateGender(gender)

    suspend fun loadLoginInfo() = registerRepository.getRegisterInfo()
}
