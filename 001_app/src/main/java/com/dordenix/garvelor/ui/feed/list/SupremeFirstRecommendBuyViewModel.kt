/*
 * Starts purchases of a recommended VIP offer through a PaymentManager built from the payment and
 * third-app repositories, and exposes that manager's payment state for a given tag.
 */
package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import com.dordenix.garvelor.data.payment.SkuListV2
import kotlinx.coroutines.flow.Flow
import payment.PaymentResult
import payment.PaymentState
import repository.PaymentManager
import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

class SupremeFirstRecommendBuyViewModel(
    private val paymentRepository: PaymentRepository,
    private val thirdAppRepository: ThirdAppRepository
) : ViewModel() {
    private val recommendRepository = PaymentManager(paymentRepository, thirdAppRepository)

    fun observeRecommendBuy(tag: String): Flow<PaymentState> {
        return recommendRepository.paymentStateFlow(tag)
    }

    suspend fun buyFirstRecommend(vipInfo: SkuListV2.VipInfo): PaymentResult {
        val id = vipInfo.id
        // A missing id throws IllegalStateException with this message before any payment starts.
        checkNotNull(id) {
            "the vipInfo id is null"
        }
        return recommendRepository.pay(
            id = id,
            type = vipInfo.bizType,
            couponSn = vipInfo.couponSn.takeIf { vipInfo.usableCoupon && !it.isNullOrEmpty() },
            scene = 3,
        )
    }
}
