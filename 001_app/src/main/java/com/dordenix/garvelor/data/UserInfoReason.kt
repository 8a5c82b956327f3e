/*
 * A parcelable record of a title, reason text, a ReasonType and a list of strings, written and
 * read field by field in the same fixed order.
 */
package com.dordenix.garvelor.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel
import model.ReasonType

@Keep
data class UserInfoReason(
    val title: String,
    val reason: String,
    val type: ReasonType,
    val value: List<String>
) : Parcelable, DataModel {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoReason> {
            override fun createFromParcel(source: Parcel): UserInfoReason {
                // Reads must follow writeToParcel's order. The enum comes back by name, so a name
                // with no matching ReasonType constant throws, and a null string or list fails the
                // !! checks.
                return UserInfoReason(
                    source.readString()!!,
                    source.readString()!!,
                    ReasonType.valueOf(source.readString()!!),
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<UserInfoReason?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(reason)
        dest.writeString(type.name)
        dest.writeStringList(value)
    }
}
