/*
 * Models a parcelable VIP purchase payload made of rights entries, purchasable SKUs and an
 * optional give-up window object. The only logic is in SkuInfo, whose getters derive coupon
 * usability, a level label and one-month and upgrade flags from stored fields on each read.
 */
package com.dordenix.garvelor.data.payment

import android.os.Parcelable
import androidx.annotation.Keep
import app.billing.GroupJoinInfo
import child.normalVipLevel
import app.db.migration.DataModel
import kotlinx.parcelize.Parcelize
import app.push.PushPayload

/**
 * Every list and the window object are nullable, so callers must handle a payload where any part
 * is absent.
 */
@Keep
@Parcelize
data class SkuListV2(
    val rightsList: List<RightsItem>?,
    val vipSkuList: List<SkuInfo>?,
    val giveUpWindowDTO: GroupJoinInfo?,
) : DataModel, Parcelable {

    /**
     * This is a plain class rather than a data class, so two instances with equal fields are still
     * unequal.
     */
    @Parcelize
    class RightsItem(
        val banner: String?,
        val rights: Int,
        val jumpUrl: PushPayload? = null,
        val commonSort: Int = 0,
        val annualSort: Int = 0,
        val supremeSort: Int = 0,
    ) : DataModel, Parcelable

    @Parcelize
    data class SkuInfo(
        val id: String?,
        val bizType: Int,
        val couponAmountDesc: String?,
        val couponExpirationTime: Long,
        val haveCoupon: Boolean,
        val couponSn: String?,
        val couponType: Int,
        val usableCoupon: Boolean,
        val displayInfo: Info?,
        val monthCount: Int,
        val usingCouponPrice: Float,
        val skuType: String?,
        val level: Int,
        val displayRightsList: List<Int>?,
        val lastPayAmount: Float,
        val upgradeCountdown: Long,
        val salePrice: Float,
        val skuExplainUrl: String?,
        val originalPrice: Float,
    ) : DataModel, Parcelable {
        /**
         * Both conditions must hold, so a usable flag with a null or empty couponSn gives false.
         */
        val canUseCoupon: Boolean
            get() = usableCoupon && !couponSn.isNullOrEmpty()

        val vipLevelText: String
            get() = when (level.normalVipLevel()) {
                1 -> "普通会员"
                2 -> "年费会员"
                3 -> "至尊会员"
                4 -> "超级会员"
                5 -> "至尊会员升级版"
                else -> ""
            }

        /**
         * This uses the raw level, not the normalized one, and a null displayInfo makes the result
         * false.
         */
        val isOneMonthSku: Boolean
            get() = level == 1 && displayInfo?.text2 == "1个月"

        // bizType 9 marks an upgrade SKU
        val isUpgrade: Boolean
            get() = bizType == 9

        @Parcelize
        data class Info(
            val text1: String?,
            val text1_1: String?,
            val text2: String?,
            val text2_1: String?,
            val text3: String?,
            val text3_1: String?,
            val text4: String?,
            val text4_1: String?,
            val text5: String?,
            val text6: String?,
            val text6_1: String?,
            val text7: String?,
            val text9: String?,
            val icon: String?,
            val text6_1_1: String?,
            val text6_1_2: String?,
        ) : DataModel, Parcelable
    }
}
