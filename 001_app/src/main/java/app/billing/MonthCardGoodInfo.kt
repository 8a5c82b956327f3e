/*
 * Holds a SKU id and three nullable texts and parcels them as four strings in a fixed order. The
 * constructor must read them in the same order that writeToParcel writes them.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

data class MonthCardGoodInfo(
    val skuId: String?,
    val text1: String?,
    val text2: String?,
    val text3: String?
): DataModel, Parcelable{
    /**
     * Reads the fields in the order skuId, text1, text2, text3; this must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        skuId = parcel.readString(),
        text1 = parcel.readString(),
        text2 = parcel.readString(),
        text3 = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(skuId)
        out.writeString(text1)
        out.writeString(text2)
        out.writeString(text3)
    }

    companion object CREATOR : Parcelable.Creator<MonthCardGoodInfo> {
        override fun createFromParcel(parcel: Parcel): MonthCardGoodInfo {
            return MonthCardGoodInfo(parcel)
        }

        /**
         * Returns an array of null slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<MonthCardGoodInfo?> {
            return arrayOfNulls(size)
        }
    }
}
