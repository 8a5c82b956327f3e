/*
 * Holds a month-card offer payload of nullable nested models, SKU lists and plain values, and
 * moves it across Android process or component boundaries as a Parcel. writeToParcel flattens the
 * fields in constructor order, and CREATOR.createFromParcel reads them back in exactly that order.
 * Nested SkuInfo and its Info use the same scheme one level down. Each nested type writes and
 * reads its own fields, so the parent only adds presence flags and list sizes around them; any
 * change to field order must be made on both the write and the read side.
 */
package com.dordenix.garvelor.data.payment.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.config.remote.BannerInfo
import app.billing.GroupJoinInfo
import app.billing.MonthCardGoodInfo
import app.billing.MonthCardGoodSku
import app.db.migration.DataModel

@Keep
@StabilityInferred(parameters = 0)
data class MonthCardGoodInfoResponse(
    val buttonInfo: MonthCardGoodInfo?,
    val cardInfoList: List<MonthCardGoodSku>?,
    val giveUpWindowDTO: GroupJoinInfo?,
    val title: String?,
    val vipSkuList: List<SkuInfo>?,
    val rightsVersion: Int,
    val upgradeSupremeSku: UpgradeSupremeSku?,
    val newRightList: List<BannerInfo>?,
    val supremeBuyPopupImg: String?
) : DataModel, Parcelable {

    @StabilityInferred(parameters = 1)
    data class SkuInfo(
        val couponAmountDesc: String?,
        val couponExpirationTime: Long,
        val couponSn: String?,
        val displayInfo: Info?,
        val id: String?,
        val monthCount: Int,
        val usingCouponPrice: Float,
        val usableCoupon: Boolean,
        val skuType: String?,
        val level: Int,
        val bizType: Int
    ) : DataModel, Parcelable {
        /**
         * True only when the flag is set and couponSn is non-null and non-empty; for example
         * usableCoupon true with couponSn "" gives false.
         */
        fun canUseCoupon(): Boolean = usableCoupon && (couponSn?.isNotEmpty() == true)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SkuInfo> = object : Parcelable.Creator<SkuInfo> {
                // Arguments are read in the order writeToParcel writes them; the int before
                // displayInfo decides whether an Info record follows at all.
                override fun createFromParcel(source: Parcel): SkuInfo = SkuInfo(
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    if (source.readInt() != 0) Info.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readInt(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readInt(),
                    source.readInt()
                )

                // Used by the Parcelable framework to size typed arrays; slots start as null.
                override fun newArray(size: Int): Array<SkuInfo?> = arrayOfNulls(size)
            }
        }

        /**
         * No file descriptors are written, so the content mask is 0.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(couponAmountDesc)
            writeLong(couponExpirationTime)
            writeString(couponSn)
            // A flag of 1 tells the reader an Info record follows; with 0 the reader does not try
            // to read the fifteen Info strings.
            if (displayInfo != null) {
                writeInt(1)
                displayInfo.writeToParcel(dest, flags)
            } else {
                writeInt(0)
            }
            writeString(id)
            writeInt(monthCount)
            writeFloat(usingCouponPrice)
            // Parcel has no boolean in this scheme, so true becomes 1 and false becomes 0; the
            // reader treats any non-zero value as true.
            writeInt(if (usableCoupon) 1 else 0)
            writeString(skuType)
            writeInt(level)
            writeInt(bizType)
        }

        @StabilityInferred(parameters = 0)
        data class Info(
            val text1: String?,
            val text1_1: String?,
            val text2: String?,
            val text3: String?,
            val text3_1: String?,
            val text4: String?,
            val text4_1: String?,
            val text5: String?,
            val text6: String?,
            val text6_1: String?,
            val text7: String?,
            val text9: String?,
            val icon: String?,
            val text6_1_1: String?,
            val text6_1_2: String?
        ) : DataModel, Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                    // Fifteen nullable strings are read positionally, so their order must stay in
                    // step with writeToParcel below; adding a field to only one side shifts every
                    // later value.
                    override fun createFromParcel(source: Parcel): Info = Info(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                    override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            /**
             * writeString keeps null distinct from empty, so each text field comes back exactly as
             * written.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(text1)
                writeString(text1_1)
                writeString(text2)
                writeString(text3)
                writeString(text3_1)
                writeString(text4)
                writeString(text4_1)
                writeString(text5)
                writeString(text6)
                writeString(text6_1)
                writeString(text7)
                writeString(text9)
                writeString(icon)
                writeString(text6_1_1)
                writeString(text6_1_2)
            }
        }
    }

    override fun describeContents(): Int = 0

    // Nullable objects and lists are preceded by a presence flag; lists also by their size.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (buttonInfo != null) {
            writeInt(1)
            buttonInfo.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        // A list with two items writes 1, then 2, then two records. An empty list writes 1 and 0
        // and comes back as an empty list, while null writes a single 0 and comes back as null.
        if (cardInfoList != null) {
            writeInt(1)
            writeInt(cardInfoList.size)
            cardInfoList.forEach { it.writeToParcel(dest, flags) }
        } else {
            writeInt(0)
        }
        if (giveUpWindowDTO != null) {
            writeInt(1)
            giveUpWindowDTO.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        // title is written inline with no flag because writeString already encodes null.
        writeString(title)
        if (vipSkuList != null) {
            writeInt(1)
            writeInt(vipSkuList.size)
            vipSkuList.forEach { it.writeToParcel(dest, flags) }
        } else {
            writeInt(0)
        }
        // rightsVersion is a non-null Int and is always written with no presence flag.
        writeInt(rightsVersion)
        if (upgradeSupremeSku != null) {
            writeInt(1)
            upgradeSupremeSku.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
        if (newRightList != null) {
            writeInt(1)
            writeInt(newRightList.size)
            newRightList.forEach { it.writeToParcel(dest, flags) }
        } else {
            writeInt(0)
        }
        // This must stay the last write, matching the final readString in createFromParcel.
        writeString(supremeBuyPopupImg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthCardGoodInfoResponse> =
            object : Parcelable.Creator<MonthCardGoodInfoResponse> {
                // Each flag is read before its payload. For lists, List(size) reads the size first
                // and then calls the element CREATOR once per index, in order, so elements keep
                // their written positions.
                override fun createFromParcel(source: Parcel): MonthCardGoodInfoResponse =
                    MonthCardGoodInfoResponse(
                        if (source.readInt() != 0) MonthCardGoodInfo.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) List(source.readInt()) { MonthCardGoodSku.CREATOR.createFromParcel(source) } else null,
                        if (source.readInt() != 0) GroupJoinInfo.CREATOR.createFromParcel(source) else null,
                        source.readString(),
                        if (source.readInt() != 0) List(source.readInt()) { SkuInfo.CREATOR.createFromParcel(source) } else null,
                        source.readInt(),
                        if (source.readInt() != 0) UpgradeSupremeSku.CREATOR.createFromParcel(source) else null,
                        if (source.readInt() != 0) List(source.readInt()) { BannerInfo.CREATOR.createFromParcel(source) } else null,
                        source.readString()
                    )

                // Used by the Parcelable framework to size typed arrays; slots start as null.
                override fun newArray(size: Int): Array<MonthCardGoodInfoResponse?> = arrayOfNulls(size)
            }
    }
}
