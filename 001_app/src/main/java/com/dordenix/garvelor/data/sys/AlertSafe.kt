/*
 * Pop-up data made of an id, three nullable strings and an optional RemoteNavigation, parceled in
 * a fixed order. writeToParcel writes the id, title, htmlText and buttonText, then a 0/1 flag and
 * the navigation if present. AlertSafeCreator reads them in that exact order.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class AlertSafe(
    val id: Long,
    val title: String?,
    val htmlText:String?,
    val buttonText:String?,
    val routing: RemoteNavigation?,
): DataModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertSafe> = AlertSafeCreator()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(htmlText)
        dest.writeString(buttonText)
        // The flag comes last, so a null routing ends the record after one int, and the creator
        // reads nothing further.
        if (routing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            routing.writeToParcel(dest, flags)
        }
    }

    class AlertSafeCreator : Parcelable.Creator<AlertSafe> {
        override fun createFromParcel(source: Parcel): AlertSafe {
            return AlertSafe(
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else RemoteNavigation.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<AlertSafe?> {
            return arrayOfNulls(size)
        }
    }
}
