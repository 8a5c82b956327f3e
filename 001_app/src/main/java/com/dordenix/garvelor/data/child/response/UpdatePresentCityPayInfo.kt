/*
 * Holds three price strings from a response: a before price, an after price and their difference.
 * It passes them through a Parcel in one fixed order.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class UpdatePresentCityPayInfo(
    val beforeSalePrice: String,
    val afterSalePrice: String,
    val priceDiff: String
) : DataModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beforeSalePrice)
        parcel.writeString(afterSalePrice)
        parcel.writeString(priceDiff)
    }

    /**
     * Returns zero because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePresentCityPayInfo> {
        override fun createFromParcel(parcel: Parcel): UpdatePresentCityPayInfo {
            // Each !! throws if a null string was written for that field, keeping the properties
            // non-null.
            return UpdatePresentCityPayInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdatePresentCityPayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
