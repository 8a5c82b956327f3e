/*
 * Holds one purchasable item's id, prices, texts, total and an optional nested Info, and moves
 * them through Android Parcels. The Parcel constructor reads fields by position, so it must use
 * the same order as writeToParcel. CREATOR sends unparceling through that constructor. The nested
 * Info follows the same pattern and is written inline inside the same parcel.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

data class Good(
    val id: Long,
    val contactCount: Int,
    val description: String?,
    val originalPrice: String?,
    val salePrice: String?,
    val title: String?,
    val totalAmount: Float,
    val displayInfo: Info?
) : DataModel, Parcelable {
    /**
     * Reads each field in the exact order writeToParcel wrote it; swapping two lines on either
     * side shifts every later read onto the wrong value.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        contactCount = parcel.readInt(),
        description = parcel.readString(),
        originalPrice = parcel.readString(),
        salePrice = parcel.readString(),
        title = parcel.readString(),
        totalAmount = parcel.readFloat(),
        // a 0 flag marks a missing display info
        displayInfo = if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel)
    )

    /**
     * No file descriptors are held, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(contactCount)
        out.writeString(description)
        out.writeString(originalPrice)
        out.writeString(salePrice)
        out.writeString(title)
        out.writeFloat(totalAmount)
        // The flag written below tells the constructor whether an Info follows; for example, a
        // null displayInfo writes only 0 and nothing after it.
        val displayInfo1 = displayInfo
        if (displayInfo1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Info's six strings follow the 1 flag directly, which is where
            // Info.CREATOR.createFromParcel in the constructor expects them.
            displayInfo1.writeToParcel(out, flags)
        }

    }

    /**
     * Parcelable requires this object to be named CREATOR so that Good instances can be rebuilt
     * from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Good> {
        override fun createFromParcel(parcel: Parcel): Good {
            return Good(parcel)
        }

        override fun newArray(size: Int): Array<Good?> {
            // Returns an array of null slots for the caller to fill.
            return arrayOfNulls(size)
        }
    }

    /**
     * Six nullable strings parceled in order text1 to text6; a null string is carried through as
     * null by writeString and readString.
     */
    data class Info(
        val text1: String?,
        val text2: String?,
        val text3: String?,
        val text4: String?,
        val text5: String?,
        val text6: String?,
    ) : DataModel, Parcelable {
        /**
         * Reads in the same text1-to-text6 order that writeToParcel below uses.
         */
        constructor(parcel: Parcel) : this(
            text1 = parcel.readString(),
            text2 = parcel.readString(),
            text3 = parcel.readString(),
            text4 = parcel.readString(),
            text5 = parcel.readString(),
            text6 = parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text1)
            out.writeString(text2)
            out.writeString(text3)
            out.writeString(text4)
            out.writeString(text5)
            out.writeString(text6)
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }

    }

}
