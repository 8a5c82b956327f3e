package com.dordenix.garvelor.ui.register

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.data.repository.UserRepository
import app.profile.UserWithChildren
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/** The register's last screen: the parent's own card, and the child card made from the register answers. */
@HiltViewModel
class RegisterCardGenerateViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
) : ViewModel() {

    /** The signed-in parent with the children the server holds, refreshed first. */
    suspend fun loadCard(): UserWithChildren? {
        userRepository.refreshUser()
        return userRepository.observeUser().first()
    }

    /** Sends the register answers: the server makes the child's card from them. */
    suspend fun generateCard(map: Map<String, String>) {
        val info = loginRegisterRepository.getRegisterInfo()
        loginRegisterRepository.submitRegister(map, info.viewFrom ?: "", info.registerSession)
    }
}
