/*
 * Holds a partner-search filter: age, height and income bounds, marriage type, diploma and house
 * lists, and three priority flags. It turns raw values that may be missing into normalized values
 * and display text. The raw fields are private, so callers read the fix* getters, which replace
 * null or out-of-range values with fixed defaults so the formatters always receive an Int.
 * fromSelfChild builds an instance from a profile. Creator and writeToParcel must agree field for
 * field on the parcel layout.
 */
package com.dordenix.garvelor.ui.feed.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dordenix.garvelor.R
import model.ModelMarker
import profile.SelfChildProfile
import util.AgeCalculator
import util.DemandFormatters
import util.ListJoiner

@Keep
data class DemandInfo(
    private val minAge: Int? = null,
    private val maxAge: Int? = null,
    private val minHeight: Int? = null,
    private val maxHeight: Int? = null,
    private val minIncome: Int? = null,
    private val maxIncome: Int? = null,
    private val marriageType: Int? = null,
    private val diplomaList: List<Int>? = null,
    private val houseList: List<Int>? = null,
    val registerFirst: Boolean = false,
    val photoFirst: Boolean = true,
    val newUserFirst: Boolean = true
) : ModelMarker, Parcelable {
    @Transient
    var isOpen: Boolean = false

    fun fixAgeRangeText(): String {
        return DemandFormatters.ageRangeText(fixMinAge, fixMaxAge)
    }

    fun fixHeightRangeText(): String {
        return DemandFormatters.heightRangeText(fixMinHeight, fixMaxHeight)
    }

    fun fixIncomeRangeText(): String {
        return DemandFormatters.incomeRangeText(fixMinIncome, fixMaxIncome)
    }

    /**
     * Produces six labeled lines in a fixed order, each built from the normalized fix* values; the
     * diploma and house lists are joined into one string each by ListJoiner.
     */
    fun getDemandPreviewList(): List<String> {
        return mutableListOf(
            "年龄:${fixAgeRangeText()}",
            "身高:${fixHeightRangeText()}",
            "收入:${fixIncomeRangeText()}",
            "婚姻:${fixMarriageText}",
            "学历:${ListJoiner.join(fixDiplomaTextList)}",
            "房产:${ListJoiner.join(fixHouseTextList)}"
        )
    }

    // A missing or empty selection falls back to the single value 0
    val fixDiplomaList: List<Int> get() = diplomaList?.takeIf { it.isNotEmpty() } ?: listOf(0)
    /**
     * Code 6 gets its label here before the formatter is consulted; any other code whose formatter
     * text is empty shows "不限". With no selection the list is [0], so exactly one entry comes from
     * diplomaText(0).
     */
    val fixDiplomaTextList: List<String>
        get() = fixDiplomaList.map {
            if (it == 6) "高中"
            else DemandFormatters.diplomaText(it).ifEmpty { "不限" }
        }

    /**
     * Entries keep the order register, photo, new user; with the constructor defaults the list
     * holds two entries, photo and new user.
     */
    val fixFirstList: List<Pair<String, Int>>
        get() {
            return buildList {
                if (registerFirst) add("有户口优先" to R.mipmap.hukouyouxian)
                if (photoFirst) add("有照片优先" to R.mipmap.zhaopianyouxian)
                if (newUserFirst) add("新注册优先" to R.mipmap.zhuceyouxian)
            }
        }
    val fixHouseList: List<Int> get() = houseList?.takeIf { it.isNotEmpty() } ?: listOf(0)
    val fixHouseTextList: List<String> get() = fixHouseList.map { DemandFormatters.houseText(it).ifEmpty { "不限" } }

    /**
     * Reads the clamped type, so a stored marriageType of 5 or null formats as type 0.
     */
    val fixMarriageText: String get() = DemandFormatters.marriageText(fixMarriageType).ifEmpty { "不限" }
    val fixMarriageType: Int
        get() = if (marriageType == null || marriageType !in 0..2) 0 else marriageType

    // Unset or out-of-range bounds fall back to a value just outside the allowed range
    val fixMaxAge: Int
        get() = if (maxAge == null || maxAge !in ageRange) 61 else maxAge
    val fixMaxHeight: Int
        get() = if (maxHeight == null || maxHeight !in heightRange) 200 else maxHeight
    val fixMaxIncome: Int
        get() = if (maxIncome == null || maxIncome !in incomeRange) 7 else maxIncome
    /**
     * Each bound is checked independently: a minAge of 15 lies outside 18..60 and becomes 17,
     * while a pair such as 40 and 30 passes through unchanged.
     */
    val fixMinAge: Int
        get() = if (minAge == null || minAge !in ageRange) 17 else minAge
    val fixMinHeight: Int
        get() = if (minHeight == null || minHeight !in heightRange) 149 else minHeight
    /**
     * Income uses 1..6, so an unset minimum becomes 0 and an unset maximum becomes 7.
     */
    val fixMinIncome: Int get() = if (minIncome == null || minIncome !in incomeRange) 0 else minIncome

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DemandInfo> = Creator()

        /**
         * The lower birthday limit becomes minAge and the top limit becomes maxAge through
         * AgeCalculator. Income and marriage stay null, so their fix getters fall back to their
         * defaults, and the flags keep their constructor defaults.
         */
        fun fromSelfChild(selfChild: SelfChildProfile): DemandInfo {
            return DemandInfo(
                minAge = AgeCalculator.toAge(selfChild.birthdayLowerLimit),
                maxAge = AgeCalculator.toAge(selfChild.birthdayTopLimit),
                minHeight = selfChild.heightLowerLimit,
                maxHeight = selfChild.heightTopLimit,
                diplomaList = listOf(0),
                houseList = listOf(0)
            )
        }

        /**
         * These ranges define valid bounds for the fix getters, whose fallbacks (17/61, 149/200,
         * 0/7) are hardcoded one step outside them, so changing a range means changing those
         * numbers too.
         */
        val ageRange = 18..60
        val heightRange = 150..199
        val incomeRange = 1..6
        private val unLimitString = "不限"
    }

    class Creator : Parcelable.Creator<DemandInfo> {

        override fun createFromParcel(parcel: Parcel): DemandInfo {
            // Kotlin evaluates arguments left to right, so the reads follow writeToParcel's order.
            // Each nullable Int is a presence int followed by the value only when the presence int
            // is nonzero.
            return DemandInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // A list is stored as a presence int, a size, then that many ints; an empty
                    // list round-trips as 1, 0 and is then treated like null by the fix getters.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DemandInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: for each nullable Int, either 0 alone or 1 then the value; for example, minAge 25
     * writes 1, 25. Both lists follow, then the three flags as 1 or 0, in exactly the order
     * Creator reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (minAge == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minAge)
        }
        if (maxAge == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(maxAge)
        }
        if (minHeight == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minHeight)
        }
        if (maxHeight == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(maxHeight)
        }
        if (minIncome == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(minIncome)
        }
        if (maxIncome == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(maxIncome)
        }
        if (marriageType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(marriageType)
        }
        if (diplomaList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(diplomaList.size)
            diplomaList.forEach { out.writeInt(it) }
        }
        if (houseList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(houseList.size)
            houseList.forEach { out.writeInt(it) }
        }
        out.writeInt(if (registerFirst) 1 else 0)
        out.writeInt(if (photoFirst) 1 else 0)
        out.writeInt(if (newUserFirst) 1 else 0)
    }
}
