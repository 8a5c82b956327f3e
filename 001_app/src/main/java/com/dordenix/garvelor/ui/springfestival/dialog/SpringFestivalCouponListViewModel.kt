/*
 * Calls getPayMode and then couponInfo(0) one after the other and returns the two results as a
 * pair, and an exception from either call reaches the caller.
 */
package com.dordenix.garvelor.ui.springfestival.dialog

import androidx.lifecycle.ViewModel
import app.data.repository.PaymentRepository
import app.data.repository.PaymentRepository.CouponInfo
import app.data.repository.PaymentRepository.PayMode as CouponType

class SpringFestivalCouponListViewModel(
    private val paymentRepository: PaymentRepository
) : ViewModel() {

    suspend fun monthCardGoodInfo(): Pair<CouponType, CouponInfo> {
        return paymentRepository.getPayMode() to paymentRepository.couponInfo(0)
    }
}
