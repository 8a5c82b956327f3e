/*
 * Pairs a nickname with a count and round-trips both through a Parcel, string first and then int;
 * createFromParcel must keep that order to match writeToParcel.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class SupremeDanMu(
    val nickname: String,
    val count: Int
) : DataModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupremeDanMu> {
            override fun createFromParcel(parcel: Parcel): SupremeDanMu {
                return SupremeDanMu(
                    nickname = parcel.readString()!!,
                    count = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SupremeDanMu?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickname)
        out.writeInt(count)
    }
}
