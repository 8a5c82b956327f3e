/*
 * Sends a coupon serial to PaymentRepository in the ViewModel's scope and swallows any failure, so
 * callers get neither a result nor an error.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.PaymentRepository
import kotlinx.coroutines.launch

class SpringFestivalCouponInfoViewModel(
    private val paymentRepository: PaymentRepository
) : ViewModel() {
    fun reportCoupon(couponSn: String) {
        viewModelScope.launch {
            runCatching {
                paymentRepository.reportCoupon(couponSn)
            }
        }
    }
}
