package repository

import app.data.repository.PaymentRepository
import app.data.repository.ThirdAppRepository

/**
 * Holds the two repositories a month-card screen pays through (MonthCardGoodInfo6ViewModel builds
 * one per view model).
 */
class PaymentCoordinator(
    val paymentRepository: PaymentRepository,
    val thirdAppRepository: ThirdAppRepository
)
