/*
 * Record of two ids, a scene name and a position, usable as a DataModel and as a Parcelable.
 */
package moment.data

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

data class PyqExposeInfo(
    val id: Long,
    val contentId: Long,
    val sceneName: String,
    val position: Int,
) : DataModel, Parcelable {

    /**
     * Writes two longs, a string, then an int; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(contentId)
        parcel.writeString(sceneName)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PyqExposeInfo> {
            override fun createFromParcel(parcel: Parcel): PyqExposeInfo {
                return PyqExposeInfo(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<PyqExposeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
