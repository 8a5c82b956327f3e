/*
 * Holds a coupon pop-up payload: an optional Asset, a serial string and a validity timestamp. It
 * travels between Android components as a Parcelable. Each writeToParcel writes its fields in a
 * fixed order, and the matching Creator reads them back in that same order, so the two must change
 * together. A nullable nested object is preceded by an int flag: 0 for null, 1 for present.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.db.migration.DataModel

/**
 * Stops code shrinking from renaming or stripping the class, whose field names must match the JSON
 * keys when parsed.
 */
@Keep
class AlertCoupon(
    val assets: Asset?,
    val couponSn: String?,
    val validTs: Long
): DataModel, Parcelable {

    companion object {

        //需求弹窗类型
        const val DEMAND_NOTIFY_DEFAULT_USER = 1001
        const val DEMAND_NOTIFY_SUPER_VIP_USER = 1007                //超级vip用户
        const val DEMAND_NOTIFY_VIP_USER = 1005                      //vip用户

        const val DEMAND_OPEN_SUPER_VIP_USER = 1002
        const val DEMAND_OPEN_MONTH_VIP_USER = 1003
        const val DEMAND_OPEN_YEAR_VIP_USER = 1004

        const val DEMAND_TRIAL_FINISH = 1006

        @JvmField
        val CREATOR: Parcelable.Creator<AlertCoupon> = AlertCouponCreator()
    }

    /**
     * A coupon without assets never counts as an upload-photo coupon, whatever else it holds.
     */
    fun isUploadPhoto(): Boolean {
        // 2: Upload photo
        return assets != null && assets.couponType == 2
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Without this flag the reader could not tell a missing Asset from the string that follows
        // it.
        if (assets == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            assets.writeToParcel(dest, flags)
        }
        dest.writeString(couponSn)
        dest.writeLong(validTs)
    }

    /**
     * Holds the coupon's strings, type and level data. The coupons_level JSON key maps to
     * couponsLevel. DEFAULT_COUPON_TYPE applies only when a caller omits couponType; parceling
     * always restores the written value.
     */
    @Keep
    class Asset(
        val cover: String?,
        val coupons_bg: String?,
        val coupons_img: String?,
        val couponType: Int = DEFAULT_COUPON_TYPE,
        val trackType: String?,
        @field:SerializedName("coupons_level")
        val couponsLevel: String?,
        val maxLevel: Int? = null,
        val title: String? = null,
        val sub_title: String? = null,
        val appJumpUrl: RemoteNavigation? = null
    ): DataModel, Parcelable {

        companion object {
            private const val DEFAULT_COUPON_TYPE = 1
            @JvmField
            val CREATOR: Parcelable.Creator<Asset> = AssetCreator()
        }
        
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cover)
            dest.writeString(coupons_bg)
            dest.writeString(coupons_img)
            dest.writeInt(couponType)
            dest.writeString(trackType)
            dest.writeString(couponsLevel)
            // A plain writeInt could not represent null, so the flag lets a missing maxLevel come
            // back as null.
            if (maxLevel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(maxLevel)
            }
            dest.writeString(title)
            dest.writeString(sub_title)
            if (appJumpUrl == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                appJumpUrl.writeToParcel(dest, flags)
            }
        }

        class AssetCreator : Parcelable.Creator<Asset> {
            override fun createFromParcel(source: Parcel): Asset {
                // Kotlin evaluates these arguments left to right, so the reads follow
                // writeToParcel's order. The second int for maxLevel is consumed only when its
                // flag is 1.
                return Asset(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else RemoteNavigation.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }

    class AlertCouponCreator : Parcelable.Creator<AlertCoupon> {
        override fun createFromParcel(source: Parcel): AlertCoupon {
            // A flag of 1 hands the parcel to Asset.CREATOR, which consumes exactly the Asset
            // fields before couponSn is read.
            return AlertCoupon(
                if (source.readInt() == 0) null else Asset.CREATOR.createFromParcel(source),
                source.readString(),
                source.readLong()
            )
        }

        override fun newArray(size: Int): Array<AlertCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
