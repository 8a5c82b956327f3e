/*
 * Wraps a nullable list of goods and a nullable list of image strings for passing through an
 * Android Parcel. Each Good is written by its own writeToParcel and rebuilt with Good.CREATOR, so
 * both sides rely on Good reading back exactly what it wrote.
 */
package com.dordenix.garvelor.data.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.billing.Good
import app.db.migration.DataModel

@Keep
data class GoodResponse(
    val goodsList: List<Good>?,
    val imageList: List<String>?
) : DataModel, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, then size and items when present
        if (goodsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goodsList.size)
            for (good in goodsList) {
                good.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(imageList)
    }

    companion object CREATOR : Parcelable.Creator<GoodResponse> {
        override fun createFromParcel(parcel: Parcel): GoodResponse {
            // Mirrors the write side. A flag of 0 means null; otherwise a count follows. For
            // example, 1 then 2 is followed by two Good records, read in a loop into a list
            // presized to that count.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val goods = ArrayList<Good>(size)
                for (i in 0 until size) {
                    goods.add(Good.CREATOR.createFromParcel(parcel))
                }
                goods
            }
            // The image list is read last because it was written after the goods.
            return GoodResponse(list, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<GoodResponse?> {
            return arrayOfNulls(size)
        }
    }
}
