/*
 * Holds a phone number read from JSON under the key secret_no, plus an optional second number. It
 * moves both between Android components by writing them to a Parcel and reading them back in the
 * same order.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.db.migration.DataModel

@Keep
class ChildMobileResponse(
    @SerializedName("secret_no")
    val mobile: String,
    val virtualNo: String?
) : DataModel, Parcelable {

    /**
     * Uses virtualNo only when it is neither null nor empty, so a virtualNo of "" falls back to
     * mobile.
     */
    val showCallMobile: String
        get() = virtualNo?.takeIf { it.isNotEmpty() } ?: mobile

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(virtualNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChildMobileResponse> {
        override fun createFromParcel(parcel: Parcel): ChildMobileResponse {
            // Reads fields in the order writeToParcel wrote them, and the !! throws if mobile
            // comes back null.
            return ChildMobileResponse(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChildMobileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
