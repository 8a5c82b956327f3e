/*
 * Carries an upgrade pop-up's image string, an optional navigation action, extra data, and the
 * pop-up's name and type, passing them across a Parcel. The action sits second, behind a 0/1
 * presence flag. Its nested fields are therefore written and read between alertImg and extra.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel

@Keep
data class AlertUpgradeRightsAlert(
    val alertImg: String?,
    val action: RemoteNavigation?,
    val extra: String?,
    val popName: String?,        //弹窗名称
    val popType: String?,        //弹窗类型
): DataModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertUpgradeRightsAlert> = AlertUpgradeRightsAlertCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alertImg)
        // For a null action only the flag is written, which keeps the reader in step.
        // createFromParcel sees 0 and moves straight on to extra without touching
        // RemoteNavigation.CREATOR.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        dest.writeString(extra)
        dest.writeString(popName)
        dest.writeString(popType)
    }

    class AlertUpgradeRightsAlertCreator : Parcelable.Creator<AlertUpgradeRightsAlert> {
        override fun createFromParcel(source: Parcel): AlertUpgradeRightsAlert {
            return AlertUpgradeRightsAlert(
                source.readString(),
                if (source.readInt() == 0) null else RemoteNavigation.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<AlertUpgradeRightsAlert?> {
            return arrayOfNulls(size)
        }
    }
}
