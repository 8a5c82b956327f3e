/*
 * Exposes the current user with children and the VIP level as flows, read straight from the
 * repositories; the JS context and add-butler use case are only held as public properties for
 * callers.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.butler2.AddButlerUseCase
import app.child.VipLevel
import app.data.repository.PaymentRepository
import app.data.repository.UserRepository
import app.profile.UserWithChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.dordenix.garvelor.utilities.web.JSContext

class ButlerViewModel(
    application: Application,
    val jsContext: JSContext,
    val addButlerUseCase: AddButlerUseCase,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository
) : AndroidViewModel(application) {

    val butlerItems: Flow<UserWithChildren?> = userRepository.user

    /**
     * Wraps each raw value from observeVipLevel in a VipLevel as it is collected.
     */
    val paymentState: Flow<VipLevel> = paymentRepository.observeVipLevel().map { VipLevel(it) }
}
