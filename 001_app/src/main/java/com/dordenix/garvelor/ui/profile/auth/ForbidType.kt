/*
 * Carries a numeric ban code with an optional message and a submit flag. Callers test which kind
 * of ban it is through boolean properties, each comparing the code against one fixed value. The
 * Parcelable support is written by hand, so writeToParcel and ParcelCreator must keep the same
 * field order: the int code, then the string, then the flag as an int.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
class ForbidType(
    private val forbidCodeType: Int,
    val message: String?=null,
    val isSubmit: Boolean=false
) : Parcelable {

    // each kind of ban is identified by its code
    val isHideCardForbid get() = forbidCodeType == 500293
    val isWaitingAuditing get() = forbidCodeType == WAITING_AUDITING_FORBID_CODE

    val isNormalForbid get() = forbidCodeType == NORMAL_FORBID_CODE
    val isBlackForbid get() = forbidCodeType == 500296
    val isRejectUnBlock get() = forbidCodeType == 500295
    val isStopPhoneForbid get() = forbidCodeType == 500297
    val isForeverForbid get() = forbidCodeType == 500299
    val isEmptyPhoneForbid get() = forbidCodeType == 500298

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(forbidCodeType)
        out.writeString(message)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isSubmit) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ForbidType> = ParcelCreator()
        /**
         * Only these two codes are exposed as constants; the other codes appear only as literals
         * in the getters above.
         */
        const val NORMAL_FORBID_CODE = 500300
        const val WAITING_AUDITING_FORBID_CODE = 500294
    }

    class ParcelCreator : Parcelable.Creator<ForbidType> {
        override fun createFromParcel(parcel: Parcel): ForbidType {
            return ForbidType(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()!=0
            )
        }

        override fun newArray(size: Int): Array<ForbidType?> {
            return arrayOfNulls<ForbidType?>(size)
        }
    }
}
