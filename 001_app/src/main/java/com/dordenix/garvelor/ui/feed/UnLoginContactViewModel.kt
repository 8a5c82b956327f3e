package com.dordenix.garvelor.ui.feed

import androidx.lifecycle.ViewModel
import app.data.repository.ChildRepository
import app.data.repository.LoginRegisterRepository
import app.child.Child
import app.register.RegisterInfo
import com.dordenix.garvelor.data.user.UserStatus
import kotlinx.coroutines.flow.first

/**
 * The not-logged-in contact prompt's loads: the child to contact, the parent's state and the
 * login's register info.
 */
class UnLoginContactViewModel(
    private val childRepository: ChildRepository,
    private val loginRegisterRepository: LoginRegisterRepository
) : ViewModel() {

    /** The stored child [userId], or null when it is not stored. */
    suspend fun loadUserInfo(userId: Long): Child? = childRepository.getChildFlow(userId).first()

    suspend fun loadUserStatus(): UserStatus = loginRegisterRepository.getUserStatus()

    suspend fun loadLoginInfo(): RegisterInfo = loginRegisterRepository.getLoginConfig()
}
