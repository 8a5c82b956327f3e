/*
 * Holds a title, a url and a SKU type as nullable strings, parceled in that order. The constructor
 * reads them back in the same sequence through CREATOR.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

data class MonthCardGoodSku(
    val title: String?,
    val url: String?,
    val skuType: String?
) : DataModel, Parcelable {
    /**
     * Reads the fields in the same order as writeToParcel; any mismatch swaps the values.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        url = parcel.readString(),
        skuType = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(url)
        out.writeString(skuType)
    }

    companion object CREATOR : Parcelable.Creator<MonthCardGoodSku> {
        override fun createFromParcel(parcel: Parcel): MonthCardGoodSku {
            return MonthCardGoodSku(parcel)
        }

        /**
         * Returns an array of null slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<MonthCardGoodSku?> {
            return arrayOfNulls(size)
        }
    }
}
