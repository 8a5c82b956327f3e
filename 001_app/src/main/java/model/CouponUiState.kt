package model

import com.dordenix.garvelor.data.payment.CouponAlert

/** The coupon button of the spring-festival home: shown only while an alert is there. */
sealed class CouponUiState {
    open val alert: CouponAlert? get() = null

    object CouponUiStateLoading : CouponUiState()

    data class CouponUiStateAlert(val coupon: CouponAlert) : CouponUiState() {
        override val alert: CouponAlert get() = coupon
    }
}
