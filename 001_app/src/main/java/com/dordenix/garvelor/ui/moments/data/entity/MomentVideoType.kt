/*
 * Describes a video inside a moment, tagged "video", which is either local or identified by feed
 * id, finder user name and video id. Its parcel code writes and reads the seven constructor values
 * in one fixed order. videoDetail is a mutable property declared outside the constructor, so it is
 * not parcelled and takes no part in equals, hashCode or copy.
 */
package com.dordenix.garvelor.ui.moments.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel
import moment.data.MomentVideoDetail

@Keep
data class MomentVideoType(
    val type: String,
    val coverUrl: String?,
    val width: Int,
    val height: Int,
    val feedId: String?,
    val finderUserName: String?,
    val videoId: String?
) : MomentItem.MomentContentType, Parcelable, DataModel {
    override val tag: String
        get() = "video"

    // 是本地视频
    val isLocalVideo: Boolean
        get() = type == "local"

    // 视频宽高比
    val ratio: Any
        get() = if (height > 0) width * 1f / height else 1

    // 视频详细信息
    var videoDetail: MomentVideoDetail? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MomentVideoType> {
            override fun createFromParcel(parcel: Parcel): MomentVideoType {
                // writeToParcel always writes the non-null type first, so the !! on the first read
                // holds for parcels it produced.
                return MomentVideoType(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MomentVideoType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(coverUrl)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(feedId)
        out.writeString(finderUserName)
        out.writeString(videoId)
    }
}
