/*
 * Carries a session's greeting kind through a Parcel as one nullable string. writeToParcel and
 * createFromParcel must keep this single field in the same order.
 */
package im.message

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

/** A session's app extension: the kind of greeting that opened it. */
data class FilterValue(val helloType: String?) : Parcelable, DataModel {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(helloType)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR, the field that Parcelable lookups require.
     */
    companion object CREATOR : Parcelable.Creator<FilterValue> {
        override fun createFromParcel(parcel: Parcel): FilterValue = FilterValue(parcel.readString())

        override fun newArray(size: Int): Array<FilterValue?> = arrayOfNulls(size)
    }
}
