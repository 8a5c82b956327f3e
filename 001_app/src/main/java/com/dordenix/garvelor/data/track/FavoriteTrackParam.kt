/*
 * Carries the context of a favorite click (page, list or not, search origin, match details)
 * between Android components as a hand-written Parcelable. writeToParcel and createFromParcel must
 * use the same field order: the string, two int flags, then a presence int followed by the
 * DemandMatch data. fixDemandMatch is not parceled; the constructor recomputes it when the creator
 * rebuilds the object.
 */
package com.dordenix.garvelor.data.track

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.child.DemandMatch

@Keep
data class FavoriteTrackParam(
    val pageName: String,//页面名称
    val isList: Boolean = true,//点击的是否为列表的喜欢按钮
    val isFromSearchDemand: Boolean = false,//是否在 搜索 中
    val demandMatch: DemandMatch? = null,//详细匹配标签内容
) : Parcelable {

    //只有 isFromSearchDemand = true 时才序列化匹配内容
    val fixDemandMatch: String? =
        if (isFromSearchDemand) demandMatch?.toJson() else null


    companion object CREATOR : Parcelable.Creator<FavoriteTrackParam> {
        override fun createFromParcel(parcel: Parcel): FavoriteTrackParam {
            val pageName = parcel.readString()!!
            val isList = parcel.readInt() != 0
            val isFromSearchDemand = parcel.readInt() != 0
            // A 0 means no DemandMatch was written; any other value means its fields come next in
            // the parcel.
            val demandMatch = if (parcel.readInt() == 0) {
                null
            } else {
                // Gets DemandMatch's static CREATOR by reflection and reads the nested object from
                // the current parcel position.
                @Suppress("UNCHECKED_CAST") (DemandMatch::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DemandMatch>).createFromParcel(parcel)
            }
            return FavoriteTrackParam(pageName, isList, isFromSearchDemand, demandMatch)
        }

        override fun newArray(size: Int): Array<FavoriteTrackParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageName)
        dest.writeInt(if (isList) 1 else 0)
        dest.writeInt(if (isFromSearchDemand) 1 else 0)
        // The presence int tells createFromParcel whether nested data follows.
        if (demandMatch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            demandMatch.writeToParcel(dest, flags)
        }
    }
}
