/*
 * Carries VIP coupon status (an optional Asset plus coupon serial, expiry and reminder strings)
 * and flattens it to and from an Android Parcel. The outer type and the nested Asset each write
 * their fields in a fixed order, and each CREATOR reads them back in exactly that order. Any field
 * that is added, removed or reordered must therefore change the writer and the reader together.
 * The optional Asset is marked by a leading int instead of being written as a separate parcelable.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class VIPStatusInfo(
    val assets: Asset? = null,
    val couponSn: String? = null,
    val expiredTime: String? = null,
    val underReminder: String? = null
) : DataModel, Parcelable {
    data class Asset(
        val coupons_bg: String? = null,
        val coupons_img: String? = null,
        val effective_type: Int,
        val expired_img: String? = null,
        val jump_type: Int
    ) : DataModel, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(coupons_bg)
            parcel.writeString(coupons_img)
            // Strings and ints are mixed here, and createFromParcel reads string, string, int,
            // string, int, so this sequence is the parcel layout.
            parcel.writeInt(effective_type)
            parcel.writeString(expired_img)
            parcel.writeInt(jump_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Asset> = object : Parcelable.Creator<Asset> {
                override fun createFromParcel(parcel: Parcel): Asset {
                    return Asset(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Asset?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // A leading flag tells whether the optional assets follow
        if (assets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Asset's fields go inline with no class name, so the reader must call Asset.CREATOR
            // directly right after reading the 1.
            assets.writeToParcel(out, flag)
        }
        out.writeString(couponSn)
        out.writeString(expiredTime)
        out.writeString(underReminder)
    }

    companion object {
        private val EMPTY = VIPStatusInfo()

        @JvmField
        val CREATOR: Parcelable.Creator<VIPStatusInfo> = object : Parcelable.Creator<VIPStatusInfo> {
            override fun createFromParcel(parcel: Parcel): VIPStatusInfo {
                return VIPStatusInfo(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        Asset.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VIPStatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
