/*
 * Holds one upgrade offer (payment difference, name, SKU id and VIP level) and passes it between
 * Android components as a Parcelable. The Parcel constructor reads the four fields in the same
 * order writeToParcel writes them, and CREATOR hands unparceling back to that constructor.
 */
package com.dordenix.garvelor.data.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class UpgradeSupremeSku(
    val diffPayment: String?,
    val name: String?,
    val skuId: String?,
    val vipLevel: Int
) : DataModel, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Display price built from diffPayment: null gives "", and a value ending in ".00" has that
     * text removed. For example, "99.00" becomes "99", while "99.50" is returned unchanged.
     */
    val showPrice: String
        get() {
            return when {
                diffPayment?.endsWith(".00") == true -> diffPayment.replace(".00", "")
                diffPayment != null -> diffPayment
                else -> ""
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diffPayment)
        parcel.writeString(name)
        parcel.writeString(skuId)
        parcel.writeInt(vipLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeSupremeSku> = object : Parcelable.Creator<UpgradeSupremeSku> {
            override fun createFromParcel(parcel: Parcel): UpgradeSupremeSku {
                return UpgradeSupremeSku(parcel)
            }

            override fun newArray(size: Int): Array<UpgradeSupremeSku?> {
                return arrayOfNulls(size)
            }
        }
    }
}
