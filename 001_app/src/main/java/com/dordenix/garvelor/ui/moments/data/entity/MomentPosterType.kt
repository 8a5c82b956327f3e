/*
 * Describes a poster inside a moment, tagged "poster", with the same four fields as an image.
 * tpImage copies those fields into a MomentImageType, so code built for images can show a poster.
 * The hand-written parcel code writes and reads two strings, then width, then height, and both
 * sides must keep that order.
 */
package com.dordenix.garvelor.ui.moments.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class MomentPosterType(
    val coverUrl: String?,
    val originUrl: String?,
    val width: Int,
    val height: Int
) : MomentItem.MomentContentType, Parcelable, DataModel {
    override val tag: String
        get() = "poster"

    fun tpImage(): MomentImageType {
        return MomentImageType(
            coverUrl = coverUrl,
            originUrl = originUrl,
            width = width,
            height = height
        )
    }

    // 处理一下url安全
    val trimCoverUrl: String?
        get() = coverUrl?.trim()

    /**
     * Trims only the ends of the original URL; null passes through unchanged.
     */
    val trimOriginUrl: String?
        get() = originUrl?.trim()

    /**
     * A 1080x1920 poster gives the Float 0.5625; a height of zero or less gives the Int 1.
     */
    val ratio: Any
        get() = if (height > 0) width * 1f / height else 1

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MomentPosterType> {
            override fun createFromParcel(parcel: Parcel): MomentPosterType {
                return MomentPosterType(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MomentPosterType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coverUrl)
        out.writeString(originUrl)
        out.writeInt(width)
        out.writeInt(height)
    }
}
