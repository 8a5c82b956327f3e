package com.dordenix.garvelor.data.payment.response

import app.db.migration.DataModel

/** The contact good a usable coupon of the account is spent on, and that coupon. */
data class ContactCouponResponse(
    val productId: String,
    val couponId: Int,
) : DataModel
