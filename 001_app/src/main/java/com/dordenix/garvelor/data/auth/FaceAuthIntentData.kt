/*
 * A parcelable holding two required strings and an optional viewFrom, written and rebuilt in the
 * same order.
 */
package com.dordenix.garvelor.data.auth

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FaceAuthIntentData(
    val userName: String,
    val userNumber: String,
    val viewFrom: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userName)
        dest.writeString(userNumber)
        dest.writeString(viewFrom)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaceAuthIntentData> {
            override fun createFromParcel(source: Parcel): FaceAuthIntentData {
                // Mirrors writeToParcel's order: the first two strings must be non-null or !!
                // throws, while a null viewFrom round-trips as null.
                return FaceAuthIntentData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<FaceAuthIntentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
