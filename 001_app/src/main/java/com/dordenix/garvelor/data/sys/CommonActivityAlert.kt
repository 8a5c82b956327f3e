/*
 * Describes an activity pop-up: an image string, an id, an optional navigation target, a
 * countdown, and a width and height. It is parceled field by field. The primitive fields are
 * always written, so id, countDown, width and height are never null after a round trip. Only
 * jumpUrl uses a 0/1 presence flag.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class CommonActivityAlert(
    val alertImg: String?,
    val id: Long,
    val jumpUrl: RemoteNavigation?,
    val countDown: Long,
    val width: Int,
    val height: Int
): DataModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonActivityAlert> = CommonActivityAlertCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alertImg)
        dest.writeLong(id)
        // The flagged jumpUrl sits between id and countDown. The creator must read this flag, and
        // any navigation data, before the countdown long, or every later value shifts.
        if (jumpUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            jumpUrl.writeToParcel(dest, flags)
        }
        dest.writeLong(countDown)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    class CommonActivityAlertCreator : Parcelable.Creator<CommonActivityAlert> {
        override fun createFromParcel(source: Parcel): CommonActivityAlert {
            return CommonActivityAlert(
                source.readString(),
                source.readLong(),
                if (source.readInt() == 0) null else RemoteNavigation.CREATOR.createFromParcel(source),
                source.readLong(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommonActivityAlert?> {
            return arrayOfNulls(size)
        }
    }
}
