/*
 * Backs the real-name authentication purchase screen. It loads the authentication product once at
 * creation, merges it with the observed user profile into a UI state, and creates payment orders
 * through PaymentProcessModel. The product is cached in realNameAuthState, and createOrder reuses
 * it or fetches it again if the first load left it null. submittable pairs the butler strategy
 * flag with the getWxInstalled result, and addButler starts the butler flow in viewModelScope.
 */
package app.promise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.butler2.AddButlerUseCase
import app.child.VipLevel
import app.data.repository.PaymentProcessModel
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.ThirdAppRepository
import app.data.repository.UserRepository
import app.error.ErrorReporter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import response.AuthenticationSku
import app.billing.OrderStatus
import app.billing.PayRequestInfo

@HiltViewModel
class RealNameAuthViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository,
    sysRepository: SysRepository,
    private val addButlerUseCase: AddButlerUseCase
) : ViewModel() {
    /**
     * This stays null until the init load succeeds, and a failed load is reported while the value
     * stays null.
     */
    private val realNameAuthState = MutableStateFlow<AuthenticationSku?>(null)
    init {
        viewModelScope.launch {
            try {
                realNameAuthState.value = queryRealNameAuthSky()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    /**
     * Emits null while there is no profile. Otherwise it maps numeric flags: authentication 1
     * means authenticated, 3 means under review, and any nonzero level index counts as VIP. Price
     * and name stay null until the product loads.
     */
    val uiState = combine(userRepository.observeProfile(), realNameAuthState) { userInfo, currentProduct ->
        userInfo ?: return@combine null
        MessageRootListFragmentArgs(
            vipLevel = VipLevel.toLevelIndex(userInfo.vipLevel) != 0,
            isRealNameAuth = userInfo.authentication == 1,
            isRealNameAuthChecking = userInfo.authentication == 3,
            openVerifiedRec = userInfo.openVerifiedRec == 1,
            realNameAuthPrice = currentProduct?.salePrice,
            realNameAuthProductName =currentProduct?.name
        )
    }

    var order: PayRequestInfo? = null
        private set

    private val orderRepository = PaymentProcessModel(paymentRepository, thirdAppRepository)

    fun observeOrderInfo(orderId: String?) = orderRepository.observeOrder(orderId)

    /**
     * 购买实名认证
     */
    suspend fun createOrder(): PayRequestInfo {
        var sky = realNameAuthState.value
        if (sky == null) {
            sky = queryRealNameAuthSky()
            realNameAuthState.value = sky
        }
        val order = orderRepository.pay(sky!!.id, 11)
        // The order is stored before returning, so later reads of order see the most recently
        // created request.
        this.order = order
        return order
    }

    private suspend fun queryRealNameAuthSky(): AuthenticationSku? {
        return paymentRepository.fetchRealNameAuthSky().data
    }

    suspend fun refreshUserInfo() {
        userRepository.refreshUser()
    }

    suspend fun refreshUserStatus(openVerifiedRec: Int) {
        userRepository.switchOnlyRealNameRecommend(openVerifiedRec)
    }

    /**
     * This is read once at construction, so reassigning orderRepository.order later does not
     * update this field.
     */
    var orderInfo: OrderStatus? = orderRepository.order
        private set

    val submittable = sysRepository.getButlerInfoFlow().map {
        it.butlerStrategy && thirdAppRepository.getWxInstalled()
    }

    fun addButler() {
        addButlerUseCase.invokeAddButler(viewModelScope, AddButlerUseCase.AddButlerSource.RealName)
    }
}
