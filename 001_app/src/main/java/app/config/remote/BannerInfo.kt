/*
 * Holds a banner string, an optional list of ints, an optional PushPayload and three sort ints,
 * and writes and reads its own Parcel form by hand. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, so a field added to one needs the same position in the
 * other.
 */
package app.config.remote

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel
import app.push.PushPayload
import kotlinx.parcelize.parcelableCreator

class BannerInfo(
    val banner: String?,
    val rightsLevel: List<Int>?,
    val jumpUrl: PushPayload? = null,
    val commonSort : Int = 0,
    val annualSort : Int = 0,
    val supremeSort : Int = 0,
) : DataModel, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes banner first. Then it writes rightsLevel as a flag, a size and the elements, and
     * jumpUrl as a flag followed by its own parcel form. The three sorts come last; for example
     * listOf(2, 5) is written as 1, 2, 2, 5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(banner)

        // A leading 0/1 marks whether the nullable value follows
        if (rightsLevel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rightsLevel.size)
            rightsLevel.forEach {
                out.writeInt(it)
            }
        }

        if (jumpUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            jumpUrl.writeToParcel(out, flags)
        }
        out.writeInt(commonSort)
        out.writeInt(annualSort)
        out.writeInt(supremeSort)
    }

    companion object CREATOR : Parcelable.Creator<BannerInfo> {
        /**
         * Reads the fields back in write order. rightsLevel is sized by the count read first, so
         * an empty list comes back empty rather than null.
         */
        override fun createFromParcel(parcel: Parcel): BannerInfo {
            val banner = parcel.readString()
            val rightsLevel: MutableList<Int>?
            if (parcel.readInt() == 0) {
                rightsLevel = null
            } else {
                val size = parcel.readInt()
                rightsLevel = ArrayList(size)
                repeat(size) {
                    rightsLevel.add(parcel.readInt())
                }
            }
            val jumpUrl = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<PushPayload>().createFromParcel(parcel)
            }
            val commonSort = parcel.readInt()
            val annualSort = parcel.readInt()
            val supremeSort = parcel.readInt()
            return BannerInfo(banner, rightsLevel, jumpUrl, commonSort, annualSort, supremeSort)
        }

        override fun newArray(size: Int): Array<BannerInfo?> {
            return arrayOfNulls(size)
        }
    }

}
