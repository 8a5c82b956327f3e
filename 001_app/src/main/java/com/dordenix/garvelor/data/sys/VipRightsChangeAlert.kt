/*
 * Holds the title, content, button text and navigation target of a VIP rights change alert, and
 * flattens them into a Parcel as three strings followed by the RemoteNavigation's own data, which
 * the companion CREATOR reads back in the same order.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class VipRightsChangeAlert(
    val title: String,
    val attributeContent: String,
    val btnTitle: String,
    val appJumpUrl: RemoteNavigation
) : DataModel, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(title)
        out.writeString(attributeContent)
        out.writeString(btnTitle)
        appJumpUrl.writeToParcel(out, flag)
    }

    companion object CREATOR : Parcelable.Creator<VipRightsChangeAlert> {

        override fun createFromParcel(parcel: Parcel): VipRightsChangeAlert {
            return VipRightsChangeAlert(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RemoteNavigation.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VipRightsChangeAlert?> {
            return arrayOfNulls(size)
        }
    }
}
