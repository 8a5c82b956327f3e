/*
 * Holds one video entry that Gson fills from JSON and that Android passes between components as a
 * Parcelable. The JSON keys "id" and "like" map to videoId and praised. writeToParcel and CREATOR
 * encode the constructor fields by position, so the two must change together.
 */
package com.dordenix.garvelor.data.springfestival

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.db.migration.DataModel

import com.google.gson.annotations.SerializedName

@Keep
data class SpringFestivalVideo(
    @SerializedName("id")
    val videoId: Long,
    val name: String?,
    val desc: String?,
    val avatar: String?,
    val url: String?,
    val cover: String?,
    val likeCount: Int,
    val shareCover: String?,
    val playCount: Int,
    @SerializedName("like")
    val praised: Int = 0,
    val matchMakerAvatar: String?,
    val matchMakerId: Long,
    val matchMakerName: String?,
) : DataModel, Parcelable {

    // Not part of equals/hashCode and not written to the parcel
    var updateTime: Long = 0

    /**
     * Writes fields in constructor order, and each type must match its read in createFromParcel;
     * swapping or adding one shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(videoId)
        out.writeString(name)
        out.writeString(desc)
        out.writeString(avatar)
        out.writeString(url)
        out.writeString(cover)
        out.writeInt(likeCount)
        out.writeString(shareCover)
        out.writeInt(playCount)
        out.writeInt(praised)
        out.writeString(matchMakerAvatar)
        out.writeLong(matchMakerId)
        out.writeString(matchMakerName)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpringFestivalVideo> {
        /**
         * Rebuilds the object with updateTime back at 0.
         */
        override fun createFromParcel(parcel: Parcel): SpringFestivalVideo {
            return SpringFestivalVideo(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
            )
        }

        /**
         * Gives the framework an all-null array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<SpringFestivalVideo?> {
            return arrayOfNulls(size)
        }
    }
}
