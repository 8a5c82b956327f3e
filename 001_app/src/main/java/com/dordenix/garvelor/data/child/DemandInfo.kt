/*
 * Holds a set of search conditions and turns them into display text: age and height bounds,
 * multi-choice code lists and three priority flags. The fix* getters normalize the raw values
 * first. A bound that is null or fails the DataUtils check becomes -1, and a null or empty list
 * becomes listOf(0). The text getters then map each code through a DataUtils lookup, using "不限"
 * when the lookup returns an empty string, and demandPreviewList joins those texts into one line
 * per condition. writeToParcel and DemandInfoCreator use a flag-prefixed layout whose field order
 * must match exactly.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.Transient
import app.res.ResourceIds
import app.net.DataUtils

@Keep
data class DemandInfo(
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val marriageList: List<Int>? = null, //婚姻状况 多选
    val diplomaList: List<Int>? = null, //学历 多选
    val incomeList: List<Int>? = null, //收入
    val houseList: List<Int>? = null, //住房状况 多选
    val registerFirst: Boolean = false,
    val photoFirst: Boolean = true,
    val newUserFirst: Boolean = true,
) : Parcelable {

    /**
     * Because it is declared outside the constructor, isOpen is left out of equals, hashCode, copy
     * and the Parcel. It is therefore false again on every unparceled or copied instance.
     */
    @Transient
    var isOpen: Boolean = false

    /**
     * Bounds use the same -1 substitution as fixMinAge and fixMaxAge. For example, if 20 passes
     * isValidAge, minAge = 20 with maxAge = null calls formatAgeRange(20, -1).
     */
    fun fixAgeRangeText(): String {
        val min = minAge?.takeIf { DataUtils.isValidAge(it) } ?: -1
        val max = maxAge?.takeIf { DataUtils.isValidAge(it) } ?: -1
        return DataUtils.formatAgeRange(min, max)
    }

    /**
     * Entries appear in a fixed order (register, photo, new user), and only the register label
     * takes the prefix, with null adding nothing. The default flags (false, true, true) therefore
     * yield two entries. Each call builds a new list.
     */
    fun fixFirstList(prefix: String?): MutableList<Pair<String, Int>> {
        val list = mutableListOf<Pair<String, Int>>()
        if (registerFirst) {
            list.add((prefix ?: "") + "有户口优先" to ResourceIds.registerFirstRes)
        }
        if (photoFirst) {
            list.add("有照片优先" to ResourceIds.photoFirstRes)
        }
        if (newUserFirst) {
            list.add("新注册优先" to ResourceIds.newUserFirstRes)
        }

        return list
    }

    fun fixHeightRangeText(): String {
        val min = minHeight?.takeIf { DataUtils.isValidHeight(it) } ?: -1
        val max = maxHeight?.takeIf { DataUtils.isValidHeight(it) } ?: -1
        return DataUtils.formatHeightRange(min, max)
    }

    /**
     * Repeats the check inside fixAgeRangeText, so both must be edited together for the text and
     * the number to agree.
     */
    val fixMinAge: Int
        get() {
            return minAge?.takeIf { DataUtils.isValidAge(it) } ?: -1
        }

    val fixMaxAge: Int
        get() {
            return maxAge?.takeIf { DataUtils.isValidAge(it) } ?: -1
        }

    /**
     * Mirrors the height check in fixHeightRangeText and must be kept in step with it.
     */
    val fixMinHeight: Int
        get() {
            return minHeight?.takeIf { DataUtils.isValidHeight(it) } ?: -1
        }

    val fixMaxHeight: Int
        get() {
            return maxHeight?.takeIf { DataUtils.isValidHeight(it) } ?: -1
        }

    /**
     * An empty list and null are treated alike, so the text list always has at least one entry.
     * For example, houseList = emptyList() gives [0].
     */
    val fixHouseList: List<Int>
        get() {
            return houseList?.takeIf { it.isNotEmpty() } ?: listOf(0)
        }

    val fixHouseTextList: List<String>
        get() {
            return fixHouseList
                .map {
                    // Any code for which getHousing returns an empty string, such as 0 from the
                    // normalization, shows "不限".
                    DataUtils.getHousing(it).ifEmpty { "不限" }
                }
        }

    /**
     * Same normalization as the other list getters: null or empty becomes [0].
     */
    val fixIncomeList: List<Int>
        get() {
            return incomeList?.takeIf { it.isNotEmpty() } ?: listOf(0)
        }

    val fixIncomeTextList: List<String>
        get() {
            return fixIncomeList
                .map {
                    DataUtils.getSalaryRangeWan(it).ifEmpty { "不限" }
                }
        }

    val fixDiplomaList: List<Int>
        get() {
            return diplomaList?.takeIf { it.isNotEmpty() } ?: listOf(0)
        }

    val fixDiplomaTextList: List<String>
        get() {
            return fixDiplomaList
                .map {
                    // Code 6 gets a fixed label and is never passed to getEducation.
                    if (it == 6) {
                        "高中"
                    } else {
                        DataUtils.getEducation(it).ifEmpty { "不限" }
                    }
                }
        }

    /**
     * Same normalization as the other list getters, so fixMarriageTextList never comes back empty.
     */
    val fixMarriageList: List<Int>
        get() {
            return marriageList?.takeIf { it.isNotEmpty() } ?: listOf(0)
        }

    val fixMarriageTextList: List<String>
        get() {
            return fixMarriageList
                .map {
                    DataUtils.getMarriageStatus(it).ifEmpty { "不限" }
                }
        }

    /**
     * One line per condition, as the search preview page lists them.
     */
    val demandPreviewList: List<String>
        get() = listOf(
            "年龄:${fixAgeRangeText()}",
            "身高:${fixHeightRangeText()}",
            "收入:${fixIncomeTextList.joinToString("，")}",
            "婚姻:${fixMarriageTextList.joinToString("，")}",
            "学历:${fixDiplomaTextList.joinToString("，")}",
            "房产:${fixHouseTextList.joinToString("，")}"
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as 1 followed by its value, or as a lone 0 when null. For
     * example, minAge = null and maxAge = 30 write 0, 1, 30.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        minAge?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: let {
            out.writeInt(0)
        }
        maxAge?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: let {
            out.writeInt(0)
        }

        minHeight?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: let {
            out.writeInt(0)
        }
        maxHeight?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: let {
            out.writeInt(0)
        }
        // Lists are written as 1, then the size, then each element. An empty list writes 1, 0, so
        // it comes back empty rather than null.
        marriageList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                out.writeInt(it)
            }
        } ?: let {
            out.writeInt(0)
        }
        diplomaList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                out.writeInt(it)
            }
        } ?: let {
            out.writeInt(0)
        }
        incomeList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                out.writeInt(it)
            }
        } ?: let {
            out.writeInt(0)
        }
        houseList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach {
                out.writeInt(it)
            }
        } ?: let {
            out.writeInt(0)
        }
        // The booleans go last as 0/1 ints, in the order the creator reads them.
        out.writeInt(if (registerFirst) 1 else 0)
        out.writeInt(if (photoFirst) 1 else 0)
        out.writeInt(if (newUserFirst) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DemandInfo> = DemandInfoCreator()
    }

    class DemandInfoCreator : Parcelable.Creator<DemandInfo> {
        override fun createFromParcel(parcel: Parcel): DemandInfo {
            // The reads must mirror writeToParcel step for step. A 0 flag means null and no value
            // follows, and any drift shifts every later field.
            val minAge = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val maxAge = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val minHeight = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val maxHeight = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val marriageList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the written size, and repeat reads exactly that many
                // ints before the next field's flag.
                val list = ArrayList<Int>(size)
                repeat(size) {
                    list.add(parcel.readInt())
                }
                list
            }
            val diplomaList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) {
                    list.add(parcel.readInt())
                }
                list
            }
            val incomeList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) {
                    list.add(parcel.readInt())
                }
                list
            }
            val houseList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) {
                    list.add(parcel.readInt())
                }
                list
            }
            // Any non-zero int reads as true, which matches the 1 that writeToParcel writes.
            val registerFirst = parcel.readInt() != 0
            val photoFirst = parcel.readInt() != 0
            val newUserFirst = parcel.readInt() != 0
            return DemandInfo(
                minAge = minAge,
                maxAge = maxAge,
                minHeight = minHeight,
                maxHeight = maxHeight,
                marriageList = marriageList,
                diplomaList = diplomaList,
                incomeList = incomeList,
                houseList = houseList,
                registerFirst = registerFirst,
                photoFirst = photoFirst,
                newUserFirst = newUserFirst,
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DemandInfo?> {
            return arrayOfNulls(size)
        }
    }
}
