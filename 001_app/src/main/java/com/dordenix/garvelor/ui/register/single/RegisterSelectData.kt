/*
 * Holds an id with its display text for a selectable option, written to and read from a Parcel by
 * hand, and builds the fixed option lists whose labels come from DataUtils.
 */
package com.dordenix.garvelor.ui.register.single

import android.os.Parcel
import android.os.Parcelable
import app.net.DataUtils

data class RegisterSelectData(
    val id: Int,
    val text: String
) : Parcelable {
    val selectId: Int get() = id
    val selectText: String get() = text

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterSelectData> {
            override fun createFromParcel(parcel: Parcel): RegisterSelectData {
                // Reads in the same order writeToParcel writes, int then string; the non-null
                // assertion holds because text is non-null when written.
                return RegisterSelectData(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RegisterSelectData?> {
                return arrayOfNulls(size)
            }
        }

        fun getEducationItems() = listOf(
            6, 1, 2, 3, 4, 5
        ).map { RegisterSelectData(it, DataUtils.getEducation(it)) }

        fun getSelectItems() = listOf(8, 1, 2, 3, 4, 9, 10, 7).map { RegisterSelectData(it, DataUtils.getSalaryRange(it)) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(text)
    }
}
