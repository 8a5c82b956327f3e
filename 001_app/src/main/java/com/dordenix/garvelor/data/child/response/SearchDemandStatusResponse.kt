/*
 * Carries a search status from a response and sorts demandStatus into three states that exclude
 * each other. All five fields travel through a Parcel in one fixed order.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import marker.PropertyMarker
import app.db.migration.DataModel

@Keep
data class SearchDemandStatusResponse(
    @property:PropertyMarker
    val allowSearch: Boolean,
    val demandStatus: Int,
    val buttonText:String?,
    val searchType:Int,
    val allowJobQuery:Boolean
) : Parcelable, DataModel {
    // Neither status 2 nor status 3
    val hasNeverSearched get()  = demandStatus != 2 && demandStatus != 3

    /**
     * For any demandStatus, exactly one of hasNeverSearched, hasSearched and hasSearchedToday is
     * true. For example, 2 gives hasSearched and 5 gives hasNeverSearched.
     */
    val hasSearched get() = demandStatus == 2

    val hasSearchedToday get() = demandStatus == 3

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean writer here, so booleans go out as 1 or 0, and createFromParcel
        // treats any nonzero int as true.
        parcel.writeInt(if (allowSearch) 1 else 0)
        parcel.writeInt(demandStatus)
        parcel.writeString(buttonText)
        parcel.writeInt(searchType)
        parcel.writeInt(if (allowJobQuery) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchDemandStatusResponse> {
        override fun createFromParcel(parcel: Parcel): SearchDemandStatusResponse {
            // Arguments must follow the order of writeToParcel. demandStatus and searchType are
            // both Int, so swapping their reads would still compile but mix up the values.
            return SearchDemandStatusResponse(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchDemandStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
