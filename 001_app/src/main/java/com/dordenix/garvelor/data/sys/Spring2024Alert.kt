/*
 * Describes a spring promotion alert with an image, a countdown, a navigation target, a required
 * price pair, an optional second price pair, an id and a VIP level, and parcels it field by field.
 * Nested CNY2024SkuData and RemoteNavigation values are written into and read from the same Parcel
 * stream in place. Because of this, the outer read order must exactly mirror the write order.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class Spring2024Alert(
    val alertImg: String,
    val countDown: Long,
    val jumpUrl: RemoteNavigation,
    val supremeVipPrice: CNY2024SkuData,
    val superVipPrice: CNY2024SkuData?,
    val id: Long,
    val vipLevel: Int
): Parcelable, DataModel {
    /**
     * Two price strings are parceled in declaration order. Both must be non-null on read, or the
     * assertion throws.
     */
    @Keep
    data class CNY2024SkuData(
        val price: String,
        val oriPrice: String
    ): Parcelable, DataModel {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CNY2024SkuData> {
                override fun createFromParcel(parcel: Parcel): CNY2024SkuData {
                    return CNY2024SkuData(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<CNY2024SkuData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(price)
            dest.writeString(oriPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Spring2024Alert> {
            override fun createFromParcel(parcel: Parcel): Spring2024Alert {
                return Spring2024Alert(
                    parcel.readString()!!,
                    parcel.readLong(),
                    RemoteNavigation.CREATOR.createFromParcel(parcel),
                    CNY2024SkuData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CNY2024SkuData.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Spring2024Alert?> {
                return arrayOfNulls(size)
            }
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alertImg)
        dest.writeLong(countDown)
        jumpUrl.writeToParcel(dest, flags)
        supremeVipPrice.writeToParcel(dest, flags)
        // writeToParcel cannot be called on a null value, so a flag precedes the optional pair.
        // For example, null writes only 0, while a value writes 1 followed by its two strings.
        if (superVipPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            superVipPrice.writeToParcel(dest, flags)
        }
        dest.writeLong(id)
        dest.writeInt(vipLevel)
    }
}
