/*
 * Holds a chosen province and city with an optional district, and moves it through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and
 * encoding, because a Parcel carries no field names.
 */
package com.dordenix.garvelor.data.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class SelectCity(
    val provinceId: Int,
    val provinceName: String?,
    val cityId: Int,
    val cityName: String?,
    val districtId: Int? = null,
    val districtName: String? = null
) : DataModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(provinceId)
        parcel.writeString(provinceName)
        parcel.writeInt(cityId)
        parcel.writeString(cityName)
        // presence flag, followed by the value when present
        if (districtId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(districtId)
        }
        parcel.writeString(districtName)
    }

    companion object CREATOR : Parcelable.Creator<SelectCity> {
        override fun createFromParcel(parcel: Parcel): SelectCity {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order. A
            // leading 0 gives a null districtId; otherwise the next int is the value, so
            // districtId 5 travels as 1 then 5.
            return SelectCity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SelectCity?> {
            return arrayOfNulls(size)
        }
    }
}
