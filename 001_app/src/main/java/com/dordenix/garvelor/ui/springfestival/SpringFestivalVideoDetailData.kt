/*
 * Carries a video list, its type and a starting play index between screens as a Parcelable.
 * writeToParcel writes the list size, each video, the type and the index. The creator reads them
 * back in that same order, so both must change together.
 */
package com.dordenix.garvelor.ui.springfestival

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo

@Keep
data class SpringFestivalVideoDetailData(
    val videoList: List<SpringFestivalVideo>,
    val videoType: String,
    val playIndex: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SpringFestivalVideoDetailData> {
        override fun createFromParcel(parcel: Parcel): SpringFestivalVideoDetailData {
            val videoList = mutableListOf<SpringFestivalVideo>()
            // The size read first tells how many videos follow; a size of zero leaves the list
            // empty.
            val size = parcel.readInt()
            repeat(size) {
                videoList.add(SpringFestivalVideo.CREATOR.createFromParcel(parcel))
            }
            // The type is written from a non-null field, so a null here means the parcel is out of
            // step, and the read throws.
            val videoType = parcel.readString()!!
            val index = parcel.readInt()
            return SpringFestivalVideoDetailData(videoList, videoType, index)
        }

        override fun newArray(size: Int): Array<SpringFestivalVideoDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(videoList.size)
        videoList.forEach { it.writeToParcel(out, flags) }
        out.writeString(videoType)
        out.writeInt(playIndex)
    }
}
