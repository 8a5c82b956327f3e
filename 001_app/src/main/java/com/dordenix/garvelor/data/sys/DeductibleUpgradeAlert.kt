/*
 * Carries an upgrade alert's title, subtitle, price text and countdown through an Android Parcel.
 * CREATOR rebuilds it by reading the four values in the order writeToParcel wrote them.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class DeductibleUpgradeAlert(
    val title: String,
    val subTitle: String,
    val price: String,
    val countDown: Long,
): Parcelable, DataModel {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeductibleUpgradeAlert> {
            // The read order must match writeToParcel exactly. Each `!!` throws if that string
            // slot was written as null.
            override fun createFromParcel(parcel: Parcel): DeductibleUpgradeAlert {
                return DeductibleUpgradeAlert(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DeductibleUpgradeAlert?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(price);
        dest.writeLong(countDown)
    }
}
