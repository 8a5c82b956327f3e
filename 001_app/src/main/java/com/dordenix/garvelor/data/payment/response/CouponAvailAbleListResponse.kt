/*
 * Describes one usable coupon with its optional display assets, and can tell whether the coupon
 * expires within the next day. Only the nested Asset is Parcelable: it writes its three strings in
 * order and reads them back in the same order through its CREATOR.
 */
package com.dordenix.garvelor.data.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

data class CouponAvailAbleListResponse(
    val assets: Asset?,
    val expiredTime: Long,
    val couponSn: String?,
    val desc: String?,
    val name: String?,
    val couponId: Int,
    val type: Int?,
    val discountAmount: Int,
) : DataModel{
    // 判断这个时间是否在24小时之内
    fun isInLast24Hours(): Boolean {
        // A positive diff is the milliseconds left before expiry.
        val diff = expiredTime - System.currentTimeMillis()
        // The range is inclusive up to 86,400,000. An expiry 3 hours ahead gives a diff of
        // 10,800,000, so the method returns true. An expiry already past gives a negative diff, so
        // it returns false.
        return (0..(1000 * 60 * 60 * 24)).contains(diff)
    }

    @Keep
     data class Asset(
        val coupons_bg: String?,
        val coupons_img: String?,
        val underReminder: String?,
    ) : DataModel, Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(coupons_bg)
            dest.writeString(coupons_img)
            dest.writeString(underReminder)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Asset> {
            override fun createFromParcel(parcel: Parcel): Asset {
                return Asset(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
