/*
 * Holds a user's contact counters as an immutable record that is both a DataModel and Parcelable.
 * writeToParcel writes userId and then the three counters in declaration order, and
 * ContactCountCreator reads them back in that same order, so the two must change together.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class ContactCount(
    val userId: Long,
    val buyContactCount: Int,
    val freeContactCount: Int,
    val totalTimes: Int,
) : DataModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userId)
        out.writeInt(buyContactCount)
        out.writeInt(freeContactCount)
        out.writeInt(totalTimes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactCount> = ContactCountCreator()
    }

    class ContactCountCreator : Parcelable.Creator<ContactCount> {
        override fun createFromParcel(parcel: Parcel): ContactCount {
            // Kotlin evaluates the arguments left to right, so the reads line up with the write
            // order: the long first, then buyContactCount, freeContactCount and totalTimes.
            return ContactCount(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ContactCount?> {
            return arrayOfNulls(size)
        }
    }
}
