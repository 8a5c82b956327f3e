/*
 * Holds one chat session as a Room entity keyed and indexed by toId, and passes it between Android
 * components through hand-written Parcelable code. The boolean getters and officialIcon read
 * sessionType to decide how a session is shown. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because a parcel stores values by position only. Nullable fields are
 * written with a leading 0/1 presence flag that the reader checks before reading the value.
 */
package com.dordenix.garvelor.data.im

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.child.VipLevel
import app.db.migration.DataModel
import app.res.ResourceIds3
import im.message.FilterValue

// sessionType: 1 = user, 2 = office, 3 = official butler, 4 = admin butler
@Keep
@Entity(indices = [Index("toId")])
data class IMSession(
    val avatar: String?,
    val lastMsg: String?,
    val lastMsgTime: Long,
    val name: String?,
    val simpleInfo: String?,
    @PrimaryKey @ColumnInfo(name = "toId") val toId: Long,
    val toChildId: Long,
    val unReadCount: Int,
    val sessionType: Int,
    @ColumnInfo(defaultValue = "0") val vipLevel: Int,
    @ColumnInfo(defaultValue = "0") val imBlocked: Boolean,
    @ColumnInfo(defaultValue = "0") val passiveImBlocked: Boolean,
    val normalAvatar: String?,
    val userNameInfo: String?,
    val vipIconLevel: Int? = null,
    val sessionLocked: Boolean?,
    val appExt: FilterValue?,
) : Parcelable, DataModel {

    // The icon level only overrides the plain VIP level for level 5
    val fixVipIconLevel: VipLevel
        get() = VipLevel(if (vipIconLevel != null && vipLevel == 5) vipIconLevel else vipLevel)

    val isUser: Boolean
        get() {
            return sessionType == 1
        }

    val isOfficialButler: Boolean
        get() {
            return sessionType == 3
        }

    val isAdminButler: Boolean
        get() {
            return sessionType == 4
        }

    val isOffice: Boolean
        get() {
            return sessionType == 2
        }

    /**
     * Type 4 maps to the admin butler icon, and types 2 and 3 map to the official icon. Users and
     * any other value, for example sessionType 7, give null.
     */
    val officialIcon: Int?
        get() {
            val icon = when {
                sessionType == 1 -> null
                sessionType == 4 -> ResourceIds3.ic_admin_butler
                sessionType == 2 || sessionType == 3 || sessionType == 3 -> ResourceIds3.ic_official
                else -> null
            }
            return icon
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(lastMsg)
        parcel.writeLong(lastMsgTime)
        parcel.writeString(name)
        parcel.writeString(simpleInfo)
        parcel.writeLong(toId)
        parcel.writeLong(toChildId)
        parcel.writeInt(unReadCount)
        parcel.writeInt(sessionType)
        parcel.writeInt(vipLevel)
        // Booleans go out as ints 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (imBlocked) 1 else 0)
        parcel.writeInt(if (passiveImBlocked) 1 else 0)
        parcel.writeString(normalAvatar)
        parcel.writeString(userNameInfo)
        // A null value writes a single 0. A set value writes 1 and then the value, so vipIconLevel
        // 3 writes 1, 3.
        if (vipIconLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vipIconLevel)
        }
        if (sessionLocked == null) {
            parcel.writeInt(0)
        } else {
            // A set sessionLocked takes two ints, the flag and then 1 or 0, so true writes 1, 1
            // and false writes 1, 0.
            parcel.writeInt(1)
            parcel.writeInt(if (sessionLocked) 1 else 0)
        }
        if (appExt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After its flag, appExt writes its own fields, which FilterValue.CREATOR reads back,
            // so both classes must agree on that layout.
            appExt.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IMSession> {
        override fun createFromParcel(parcel: Parcel): IMSession {
            // Arguments are read in the constructor's parameter order, which matches the write
            // order. A new field must be added at the same position on both sides.
            return IMSession(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) FilterValue.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns a null-filled array of the requested size, which the Parcelable.Creator contract
         * uses for typed arrays.
         */
        override fun newArray(size: Int): Array<IMSession?> {
            return arrayOfNulls(size)
        }
    }
}
