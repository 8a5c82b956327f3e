/*
 * Carries three nullable strings (name, wxQrCode, linkUrl) for an alert and implements Parcelable
 * by hand. Unlike the sibling classes, the companion object itself is the Creator named CREATOR.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class AddButlerAlert(
        val name: String?,
        val wxQrCode: String?,
        val linkUrl: String?
        ) : DataModel, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(wxQrCode)
        out.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the three strings back in the order writeToParcel writes them. Null strings survive
     * the round trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<AddButlerAlert> {
        override fun createFromParcel(parcel: Parcel): AddButlerAlert {
            return AddButlerAlert(parcel)
        }

        override fun newArray(size: Int): Array<AddButlerAlert?> {
            return arrayOfNulls(size)
        }
    }
}
