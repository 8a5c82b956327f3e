/*
 * Describes an image inside a moment, tagged "img", with cover and original URLs and a pixel size.
 * Parceling is written by hand, so writeToParcel and CREATOR must keep the same order: two
 * strings, then width, then height.
 */
package com.dordenix.garvelor.ui.moments.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class MomentImageType(
    val coverUrl: String?,
    val originUrl: String?,
    val width: Int,
    val height: Int
) : MomentItem.MomentContentType, Parcelable, DataModel {
    override val tag: String
        get() = "img"

    /**
     * 安全处理url，去除两端空格
     */
    val trimCoverUrl: String?
        get() = coverUrl?.trim()

    /**
     * Trims only the ends of the original URL; a null URL stays null.
     */
    val trimOriginUrl: String?
        get() = originUrl?.trim()

    /**
     * Width divided by height as a Float, so 300x200 gives 1.5; a height of zero or less yields
     * the Int 1 instead, which is why the type is Any.
     */
    val ratio: Any
        get() = if (height > 0) width * 1f / height else 1

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MomentImageType> {
            override fun createFromParcel(parcel: Parcel): MomentImageType {
                return MomentImageType(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MomentImageType?> {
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
