/*
 * Pairs an alert image with a Long id and implements Parcelable so the pair can cross Android
 * component boundaries.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class AlertActivity(val alertImg: String?, val id: Long) : DataModel, Parcelable {
    /**
     * Mirrors writeToParcel: the string first, then the long. Swapping the order on either side
     * would corrupt id.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong()) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alertImg)
        out.writeLong(id)
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertActivity> {
            override fun createFromParcel(parcel: Parcel): AlertActivity {
                return AlertActivity(parcel)
            }

            override fun newArray(size: Int): Array<AlertActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
