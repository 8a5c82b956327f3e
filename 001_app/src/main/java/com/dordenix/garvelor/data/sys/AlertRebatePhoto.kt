/*
 * Wraps a single nullable HTML string for a rebate-photo pop-up. It is parceled as one
 * writeString/readString pair, so a null htmlText reads back as null.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class AlertRebatePhoto(
    val htmlText:String?,
): DataModel, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertRebatePhoto> = AlertRebatePhotoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(htmlText)
    }

    /**
     * Reads the one string from the same slot writeToParcel used, so no other field may be added
     * to one side only.
     */
    class AlertRebatePhotoCreator : Parcelable.Creator<AlertRebatePhoto> {
        override fun createFromParcel(source: Parcel): AlertRebatePhoto {
            return AlertRebatePhoto(
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<AlertRebatePhoto?> {
            return arrayOfNulls(size)
        }
    }
}
