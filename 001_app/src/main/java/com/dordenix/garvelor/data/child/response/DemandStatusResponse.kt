/*
 * Carries a demand search status and passes it between Android components through a Parcel. The
 * writer and CREATOR must handle the four fields in the same order, with allowSearch stored as 1
 * or 0.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.db.migration.DataModel as ApiResponse

@Keep
data class DemandStatusResponse(
    val allowSearch: Boolean,
    val demandStatus: Int,
    val buttonText: String?,
    val searchType: Int
) : Parcelable, ApiResponse {
    // 未搜索过
    val hasNeverSearched: Boolean
        get() = demandStatus != 2 && demandStatus != 3

    /**
     * True only for status 2. Status 3 counts as searched today, and any other value, such as 0 or
     * 5, counts as never searched.
     */
    val hasSearched: Boolean
        get() = demandStatus == 2

    // 当日已搜索过
    val hasSearchedToday: Boolean
        get() = demandStatus == 3

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (allowSearch) 1 else 0)
        dest.writeInt(demandStatus)
        dest.writeString(buttonText)
        dest.writeInt(searchType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandStatusResponse> = object : Parcelable.Creator<DemandStatusResponse> {
            // Reads fields in the order writeToParcel wrote them. Any nonzero int becomes
            // allowSearch true.
            override fun createFromParcel(source: Parcel): DemandStatusResponse = DemandStatusResponse(
                source.readInt() != 0, source.readInt(), source.readString(), source.readInt()
            )

            override fun newArray(size: Int): Array<DemandStatusResponse?> = arrayOfNulls(size)
        }
    }
}
