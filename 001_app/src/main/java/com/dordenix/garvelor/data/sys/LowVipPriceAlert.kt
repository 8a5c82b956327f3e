/*
 * Holds a low-price VIP offer alert (business type, images, text, countdown, coupon serial and a
 * nested RemoteNavigation) and moves it through an Android Parcel. A Parcel stores no field names,
 * so every read takes the next value. writeToParcel and CREATOR must therefore walk the ten fields
 * in the same fixed order.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class LowVipPriceAlert(
    val bizType: Int,
    val imageUrl: String,
    val title: String?,
    val titleImage: String?,
    val countDown: Long,
    val priceDetail: String?,
    val btnTitle: String?,
    val trackType: String?,
    val couponSn: String?,
    val appJumpUrl: RemoteNavigation,
): Parcelable, DataModel {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LowVipPriceAlert> {
            // Only imageUrl is asserted non-null, so the other strings can come back null. The
            // nested RemoteNavigation is read inline from the same parcel, which is why it sits
            // last here, just as it is written last.
            override fun createFromParcel(parcel: Parcel): LowVipPriceAlert {
                return LowVipPriceAlert(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    RemoteNavigation.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LowVipPriceAlert?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bizType)
        dest.writeString(imageUrl);
        dest.writeString(title)
        dest.writeString(titleImage)
        dest.writeLong(countDown)
        dest.writeString(priceDetail)
        dest.writeString(btnTitle)
        dest.writeString(trackType)
        dest.writeString(couponSn)
        appJumpUrl.writeToParcel(dest, flags)
    }
}
