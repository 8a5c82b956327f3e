/*
 * Holds an optional image string and an id for a spring greeting alert, and parcels them as a
 * string followed by a long.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
class SpringBlessAlert(val alertImg: String?, val id: Long): Parcelable, DataModel {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alertImg)
        dest.writeLong(id)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SpringBlessAlert> {
            override fun createFromParcel(parcel: Parcel): SpringBlessAlert {
                // alertImg is read without an assertion, so an image written as null stays null
                // after the round trip.
                return SpringBlessAlert(parcel.readString(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<SpringBlessAlert?> {
                return arrayOfNulls(size)
            }
        }

    }
}
