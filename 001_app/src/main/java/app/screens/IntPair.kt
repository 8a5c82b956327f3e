/*
 * Carries two ints across a Parcel: writeToParcel writes first then second, and the nested creator
 * reads them back in that same order, so changing either sequence would swap the values.
 */
package app.screens

import android.os.Parcel
import android.os.Parcelable

class IntPair(val first: Int, val second: Int) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(first)
        out.writeInt(second)
    }

    override fun describeContents() = 0

    class IntPairCreator : Parcelable.Creator<IntPair> {
        override fun createFromParcel(parcel: Parcel): IntPair {
            // Kotlin evaluates arguments left to right, so the first readInt fills first.
            return IntPair(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<IntPair?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntPair> = IntPairCreator()
    }
}
