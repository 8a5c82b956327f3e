/*
 * Carries an expiring-activity alert: an image, a sale price, a coupon amount and a Long validTs.
 * It is parcelable by hand so it can be passed between Android components.
 */
package com.dordenix.garvelor.data.sys

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class ActivityExpireAlert(
        val alertImg: String?,
        val salePrice: Float,
        val couponAmount: Float,
        val validTs: Long
        ) : DataModel, Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, float, float, long.
     * Changing the order on one side only would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(alertImg)
        out.writeFloat(salePrice)
        out.writeFloat(couponAmount)
        out.writeLong(validTs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityExpireAlert> {
            override fun createFromParcel(parcel: Parcel): ActivityExpireAlert {
                return ActivityExpireAlert(parcel)
            }

            // Returns an array of nulls for the framework to fill when it unparcels arrays of this
            // type.
            override fun newArray(size: Int): Array<ActivityExpireAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
