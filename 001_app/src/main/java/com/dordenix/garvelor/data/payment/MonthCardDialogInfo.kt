/*
 * Carries the values a month-card payment dialog shows and acts on, and moves them through an
 * Android Parcel. writeToParcel emits all eight fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding or reordering a field means
 * changing both sides together.
 */
package com.dordenix.garvelor.data.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class MonthCardDialogInfo(
    val balanceText: String?,
    val buttonText: String?,
    val enoughToPay: Boolean,
    val openStatus: Int,
    val skuId: String?,
    val toast: String?,
    val contactBalance: Int,
    val vipLevel: Int,
) : DataModel, Parcelable {

    object OpenStatusCheck {
        @JvmStatic
        fun passThrough(openStatus: Int) = openStatus

        @JvmStatic
        fun isOpened(openStatus: Int) = openStatus == 2
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(balanceText)
        dest.writeString(buttonText)
        // The flag travels as the int 1 or 0, and createFromParcel reads any nonzero int back as
        // true.
        dest.writeInt(if (enoughToPay) 1 else 0)
        dest.writeInt(openStatus)
        dest.writeString(skuId)
        dest.writeString(toast)
        dest.writeInt(contactBalance)
        dest.writeInt(vipLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthCardDialogInfo> {
        override fun createFromParcel(parcel: Parcel): MonthCardDialogInfo {
            return MonthCardDialogInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthCardDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
