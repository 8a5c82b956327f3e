package com.dordenix.garvelor.ui.dialog

/** The child a month card is bought for: its id and gender, as the pay-result page takes them. */
data class PayChild(val childId: Long, val gender: Int)
