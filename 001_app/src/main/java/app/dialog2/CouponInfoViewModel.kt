/*
 * Backs a coupon dialog. It reads the signed-in profile, reports a coupon and builds the order
 * page URL for a sku level.
 */
package app.dialog2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.params.RefreshEvent
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.net.ApiUrls
import app.net.UriUtils
import app.profile.SelfChild
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class CouponInfoViewModel @Inject constructor(
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    private val sysRepository: SysRepository
) : ViewModel() {
    suspend fun fetchUserInfo(): SelfChild {
        // Suspends until the profile flow emits its first non-null value, so the caller waits for
        // as long as no profile is loaded.
        return userRepository.observeProfile().filterNotNull().first()
    }

    fun reportCoupon(couponSn: String) {
        viewModelScope.launch {
            // A failed report is swallowed, and the refresh event below is posted whether or not
            // the report succeeded.
            runCatching {
                paymentRepository.reportCoupon(couponSn)
            }
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    /**
     * For example, skuLevel 2 appends skuLevel=2 as a query parameter to the absolute URL of the
     * order page's vip-v3 route.
     */
    fun buildSkuUrl(skuLevel: Int): String {
        return UriUtils.appendQueryParam(
            ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/vip-v3")),
            "skuLevel", "$skuLevel"
        )
    }

}
