/*
 * Holds button and title texts plus an optional list of avatar and text items, and parcels them in
 * one fixed order. The list is written as a presence flag, then a count, then each item inline
 * through GroupInfoItem.writeToParcel. The constructor reads this back through
 * GroupInfoItem.CREATOR. Neither class is a data class, so instances compare by identity.
 */
package app.billing

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel

class GroupJoinInfo(
    val giveUpButton: String?,
    val joinButton: String?,
    val mainTitle: String?,
    val subTitle: String?,
    val infoList: List<GroupInfoItem>?,
) : DataModel, Parcelable {
    constructor(parcel: Parcel) : this(
        giveUpButton = parcel.readString(),
        joinButton = parcel.readString(),
        mainTitle = parcel.readString(),
        subTitle = parcel.readString(),
        // a 0 flag marks a missing list, otherwise the size and the items follow
        infoList = if (parcel.readInt() == 0) {
            null
        } else {
            // The count is the writer's list.size; for example, 3 means the next 6 strings are
            // consumed as three avatar and text pairs.
            val size = parcel.readInt()
            // Capacity is preset to the count, so the list does not grow while it is being filled.
            val list = ArrayList<GroupInfoItem>(size)
            repeat(size) {
                list.add(GroupInfoItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(giveUpButton)
        out.writeString(joinButton)
        out.writeString(mainTitle)
        out.writeString(subTitle)
        // An empty list writes 1 and then 0, so it comes back empty, not null; only a null list
        // writes the lone 0 flag.
        val list = infoList
        if (list == null){
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(list.size)
            for (item in list) {
                // Each item writes avatar and then text with no separator, so item boundaries
                // depend only on the count written above.
                item.writeToParcel(out, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<GroupJoinInfo> {
        override fun createFromParcel(parcel: Parcel): GroupJoinInfo {
            return GroupJoinInfo(parcel)
        }

        override fun newArray(size: Int): Array<GroupJoinInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One avatar and text pair from infoList, parceled as two strings.
     */
    class GroupInfoItem(
        val avatar: String?,
        val text: String?
    ): Parcelable, DataModel {
        /**
         * Reads avatar before text, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            avatar = parcel.readString(),
            text = parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(avatar)
            out.writeString(text)
        }


        companion object CREATOR : Parcelable.Creator<GroupInfoItem> {
            override fun createFromParcel(parcel: Parcel): GroupInfoItem {
                return GroupInfoItem(parcel)
            }

            override fun newArray(size: Int): Array<GroupInfoItem?> {
                return arrayOfNulls(size)
            }
        }

    }

}
