/*
 * Holds an int key and an optional string value, and parcels them as int then string. FeedbackTag
 * writes and reads its tags inline through these methods, so both must consume exactly these two
 * fields.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class TagItem(
    val key: Int,
    val value: String?
) : DataModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagItem> {
            override fun createFromParcel(parcel: Parcel): TagItem {
                return TagItem(
                    key = parcel.readInt(),
                    value = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<TagItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(key)
        out.writeString(value)
    }
}
