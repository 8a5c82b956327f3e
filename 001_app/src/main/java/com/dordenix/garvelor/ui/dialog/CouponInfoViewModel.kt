/*
 * Supports a coupon dialog: it reads the current profile once, reports a coupon by serial number
 * in the background, and builds the URL of the VIP order page for a chosen level.
 */
package com.dordenix.garvelor.ui.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.params.RefreshEvent as BlockListUpdateEvent
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.profile.SelfChild as UserInfo
import org.greenrobot.eventbus.EventBus
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import app.net.UriUtils
import app.net.ApiUrls.normalizeUrl as buildUrl
import app.net.ApiUrls.absoluteUrl as toUrlString

class CouponInfoViewModel(
    private val paymentRepository: PaymentRepository,
    val userRepository: UserRepository,
    val sysRepository: SysRepository,
) :
    ViewModel() {

    suspend fun loadCoupons(): UserInfo? {
        // Returns null if the profile flow completes without emitting.
        return userRepository.watchProfile().firstOrNull()
    }

    fun reportCoupon(couponSn: String) {
        viewModelScope.launch {
            // runCatching swallows any failure of the report, so the event below is posted whether
            // or not the report succeeded.
            runCatching {
                paymentRepository.reportCoupon(couponSn)
            }
            EventBus.getDefault().post(BlockListUpdateEvent())
        }
    }

    /**
     * For levelType 2, this adds a skuLevel query parameter with the value "2" to the absolute
     * form of the order page path.
     */
    fun buildVipUrl(levelType: Int): String {
        return UriUtils.appendQueryParam(
            toUrlString(buildUrl("/order.html#/vip-v3")),
            "skuLevel",
            levelType.toString()
        )
    }
}
