/*
 * Wraps an optional DemandCondition, optional result counts and a recommended-user count so they
 * can be passed as one Parcelable. The nested Count and the outer class each write their fields in
 * a fixed order, and the matching CREATOR reads them back in that same order. The outer class
 * nests the condition's and count's own parcel data inside its own, behind presence markers.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel as ApiResponse

@Keep
class SearchDemandPreviewInfo(
    val condition: DemandCondition?,
    val count: Count?,
    val recUserCount: Int
) : Parcelable, ApiResponse {

    /**
     * Three plain int counters written and read positionally, so any change to their order has to
     * be made in both writeToParcel and createFromParcel.
     */
    @Keep
    class Count(
        val accurateCount: Int,
        val expandCount: Int,
        val unbrowsedCount: Int,
    ) : Parcelable, ApiResponse {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(accurateCount)
            out.writeInt(expandCount)
            out.writeInt(unbrowsedCount)
        }

        companion object CREATOR : Parcelable.Creator<Count> {
            override fun createFromParcel(parcel: Parcel): Count {
                return Count(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Count?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable part is preceded by 0 when absent, or by 1 followed by that part's own parcel
     * data. recUserCount is always written last.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (condition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            condition.writeToParcel(out, flags)
        }
        if (count == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            count.writeToParcel(out, flags)
        }
        out.writeInt(recUserCount)
    }

    companion object CREATOR : Parcelable.Creator<SearchDemandPreviewInfo> {
        /**
         * After reading each presence marker, it hands the same parcel to the nested creator,
         * which consumes exactly the fields that part wrote. This keeps the read position aligned
         * for the next marker and for recUserCount.
         */
        override fun createFromParcel(parcel: Parcel): SearchDemandPreviewInfo {
            return SearchDemandPreviewInfo(
                condition = if (parcel.readInt() == 0) {
                    null
                } else {
                    DemandCondition.CREATOR.createFromParcel(parcel)
                },
                count = if (parcel.readInt() == 0) {
                    null
                } else {
                    Count.createFromParcel(parcel)
                },
                recUserCount = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SearchDemandPreviewInfo?> {
            return arrayOfNulls(size)
        }
    }


}
