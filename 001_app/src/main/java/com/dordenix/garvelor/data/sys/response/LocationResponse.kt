/*
 * Holds a location's id, name and level as a DataModel and makes it Parcelable: writeToParcel
 * writes the three fields, and the CREATOR companion hands reading back to ParcelCreator.
 */
package com.dordenix.garvelor.data.sys.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class LocationResponse(val id: Long, val name: String, val level: Int) : DataModel, Parcelable {
    class ParcelCreator : Parcelable.Creator<LocationResponse> {
        /**
         * Reads must follow the write order long, string, int; swapping either side silently mixes
         * up the values.
         */
        override fun createFromParcel(parcel: Parcel): LocationResponse = LocationResponse(parcel.readLong(), parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<LocationResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationResponse> = ParcelCreator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(level)
    }
}
