/*
 * Gives a registration screen repository calls to submit register data and an invite code, read
 * register info, and check login state and the user's parent.
 */
package app.register2

import androidx.lifecycle.ViewModel
import app.data.repository.LoginRegisterRepository
import app.data.repository.UserRepository
import app.register.RegisterInfo
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException

class IncomeRegisterViewModel(
    private val incomeRepository: UserRepository,
    private val loginRegisterRepository: LoginRegisterRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * The map, mobile and code are passed through unchanged, and repository errors reach the
     * caller.
     */
    suspend fun submitRegister(dto:Map<String,String>,mobile:String,code:String){
        loginRegisterRepository.submitRegister(dto, mobile,code)
    }


    suspend fun fetchLoginStatus(): RegisterInfo =
        loginRegisterRepository.getRegisterInfo()

    /**
     * Any failure other than cancellation becomes null, so callers cannot tell a failed call from a missing parent.
     */
    suspend fun getUserParent() = runCatching { userRepository.getUserParent() }.onFailure { if (it is CancellationException) throw it }.getOrNull()


    /**
     * Suspends until observeUser emits, then is true only if that first value is a non-null user.
     */
    suspend fun isLogin() = incomeRepository.observeUser().first() != null

    suspend fun submitInviteCode(code:Int){
        loginRegisterRepository.submitInviteCode(code)
    }
}
