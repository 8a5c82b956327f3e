/*
 * Holds a list of video items and the index to start on, and writes both into a Parcel by hand.
 * The outer writer puts the index, then the item count, then each item's four strings. The outer
 * creator reads them back in that exact order through the nested creator, so the writer and the
 * creator must change together.
 */
package com.dordenix.garvelor.ui.supreme

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class JalveNixDialogInfo(
    // 默认定位到的位置
    val defaultIndex: Int = 0,

    val videoList: List<JalveNixItemInfo>
) : DataModel, Parcelable {

    override fun describeContents(): Int = 0

    data class JalveNixItemInfo(
        val title: String?,
        val type: String?,
        val img: String?,
        val video: String?,
    ) : DataModel, Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The order of these four fields must match the four readString calls in createFromParcel;
         * a null string is written and read back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(type)
            dest.writeString(img)
            dest.writeString(video)
        }

        companion object CREATOR : Parcelable.Creator<JalveNixItemInfo> {

            override fun createFromParcel(parcel: Parcel): JalveNixItemInfo = JalveNixItemInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<JalveNixItemInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(defaultIndex)
        val itemCount = videoList.size
        // This count tells createFromParcel how many items to read. With an empty list it writes
        // zero, and no items follow.
        dest.writeInt(itemCount)
        for (index in 0 until itemCount) {
            videoList[index].writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<JalveNixDialogInfo> {

        override fun createFromParcel(parcel: Parcel): JalveNixDialogInfo {
            val defaultIndex = parcel.readInt()
            val itemCount = parcel.readInt()
            val videoList = mutableListOf<JalveNixItemInfo>()
            for (index in 0 until itemCount) {
                videoList += JalveNixItemInfo.CREATOR.createFromParcel(parcel)
            }
            return JalveNixDialogInfo(
                defaultIndex = defaultIndex,
                videoList = videoList
            )
        }

        override fun newArray(size: Int): Array<JalveNixDialogInfo?> = arrayOfNulls(size)
    }
}
