/*
 * Hand-written Parcelable that carries the bottom alert's contents through navigation args.
 * writeToParcel and createFromParcel must stay in the same order: title, image id, then for each
 * action a presence flag followed by that action's own fields. Changing one side without the other
 * would make reads misaligned.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.dordenix.garvelor.data.sys.RemoteNavigation

@Keep
class CommonBottomAlertData(
    val title: String,
    @DrawableRes val imageResource: Int,
    val negativeAction: RemoteNavigation? = null,
    val positiveAction: RemoteNavigation? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(imageResource)
        // The flag is written as 0 for absent and 1 for present. The reader treats any non-zero
        // value as present.
        if (negativeAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            negativeAction.writeToParcel(parcel, flags)
        }
        if (positiveAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            positiveAction.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so that Parcelable can find it on the class.
     */
    companion object CREATOR : Parcelable.Creator<CommonBottomAlertData> {
        override fun createFromParcel(parcel: Parcel): CommonBottomAlertData {
            return CommonBottomAlertData(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0)
                    RemoteNavigation.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0)
                    RemoteNavigation.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CommonBottomAlertData?> {
            return arrayOfNulls(size)
        }
    }

}
