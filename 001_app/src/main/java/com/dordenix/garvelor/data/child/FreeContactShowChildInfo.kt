/*
 * Holds a fixed set of profile fields for one child record and moves them across a Parcel. It
 * writes two longs, one string, two booleans as ints and four more strings in a set order, which
 * createFromParcel must read back in the same order.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class FreeContactShowChildInfo(
    val childId: Long,
    val parent: Long,
    val genderAndAge: String,
    val isRealName: Boolean,
    val isPromise: Boolean,
    val presentCity: String,
    val height: String,
    val diplomaText: String,
    val income: String
) : Parcelable, DataModel {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<FreeContactShowChildInfo> {

        override fun createFromParcel(parcel: Parcel): FreeContactShowChildInfo {
            return FreeContactShowChildInfo(
                childId = parcel.readLong(),
                parent = parcel.readLong(),
                genderAndAge = parcel.readString()!!,
                isRealName = parcel.readInt() != 0,
                isPromise = parcel.readInt() != 0,
                presentCity = parcel.readString()!!,
                height = parcel.readString()!!,
                diplomaText = parcel.readString()!!,
                income = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FreeContactShowChildInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(childId)
        out.writeLong(parent)
        out.writeString(genderAndAge)
        out.writeInt(if (isRealName) 1 else 0)
        out.writeInt(if (isPromise) 1 else 0)
        out.writeString(presentCity)
        out.writeString(height)
        out.writeString(diplomaText)
        out.writeString(income)
    }
}
