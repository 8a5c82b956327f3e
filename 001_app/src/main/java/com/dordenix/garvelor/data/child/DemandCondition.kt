/*
 * Carries a partner search filter between a DemandInfo and this parcelable, network-facing form.
 * fromDemandInfo normalises DemandInfo values into sentinel-filled fields, and toDemandInfo maps
 * them back. Ages are turned into birthday timestamps and back, while heights, list filters and
 * sort flags are copied. writeToParcel and CREATOR.createFromParcel share one field order, which
 * both must keep in step. A field is only appended or reordered safely if both sides change
 * together.
 */
package com.dordenix.garvelor.data.child

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.db.migration.DataModel as ApiResponse
import q5.CalendarUtil
import app.net.DataUtils as DemandLabelFormatter

/**
 * A birthday limit of -1 (or 0 on the way back) and a height limit of -1 mean no bound; in list
 * filters a -1 entry stands where fromDemandInfo found a 0 or no choice.
 */
@Keep
data class DemandCondition(
    val birthdayLowerLimit: Long,
    val birthdayTopLimit: Long,
    val heightLowerLimit: Int,
    val heightTopLimit: Int,
    val incomes: List<Int>?,
    val marriages: List<Int>?,
    val diplomaList: List<Int>?,
    val house: List<Int>?,
    val order: List<String>?,
    val searchType: Int,
) : ApiResponse, Parcelable {
    companion object {
        /**
         * These tokens make up the order list; toDemandInfo rebuilds the three sort flags by
         * checking which tokens are present.
         */
        const val home = "home"
        const val new = "new"
        const val photo = "photo"

        /**
         * An age that passes isValidAge becomes a timestamp through CalendarUtil.ageToTimestamp,
         * otherwise -1L; a height that fails isValidHeight becomes -1. A null or empty list
         * becomes listOf(-1), and each 0 entry becomes -1, so [0, 3] gives [-1, 3]. The list
         * fields it builds are therefore never null.
         */
        fun fromDemandInfo(demandInfo: DemandInfo, searchType: Int): DemandCondition {
            return DemandCondition(
                birthdayLowerLimit = (demandInfo.minAge?.takeIf { DemandLabelFormatter.isValidAge(it) } ?: -1).takeIf { DemandLabelFormatter.isValidAge(it) }?.let { CalendarUtil.ageToTimestamp(it) } ?: -1L,
                birthdayTopLimit = (demandInfo.maxAge?.takeIf { DemandLabelFormatter.isValidAge(it) } ?: -1).takeIf { DemandLabelFormatter.isValidAge(it) }?.let { CalendarUtil.ageToTimestamp(it) } ?: -1L,
                heightLowerLimit = (demandInfo.minHeight?.takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1).takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1,
                heightTopLimit = (demandInfo.maxHeight?.takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1).takeIf { DemandLabelFormatter.isValidHeight(it) } ?: -1,
                incomes = demandInfo.incomeList?.takeIf { it.isNotEmpty() }?.map { if (it == 0) -1 else it } ?: listOf(-1),
                marriages = demandInfo.marriageList?.takeIf { it.isNotEmpty() }?.map { if (it == 0) -1 else it } ?: listOf(-1),
                diplomaList = demandInfo.diplomaList?.takeIf { it.isNotEmpty() }?.map { if (it == 0) -1 else it } ?: listOf(-1),
                house = demandInfo.houseList?.takeIf { it.isNotEmpty() }?.map { if (it == 0) -1 else it } ?: listOf(-1),
                order = buildList {
                    // Tokens are added in the fixed order home, new, photo, whatever the order of
                    // the flags' source. With registerFirst and photoFirst set and newUserFirst
                    // clear, the result is ["home", "photo"].
                    if (demandInfo.registerFirst) {
                        add(home)
                    }
                    if (demandInfo.newUserFirst) {
                        add(new)
                    }
                    if (demandInfo.photoFirst) {
                        add(photo)
                    }
                },
                searchType = searchType,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DemandCondition> = object : Parcelable.Creator<DemandCondition> {

            // Reads fields in exactly the order writeToParcel wrote them. For each list, a leading
            // 0 means null; otherwise a size is read, followed by that many ints.
            override fun createFromParcel(parcel: Parcel): DemandCondition {
                return DemandCondition(
                    birthdayLowerLimit = parcel.readLong(),
                    birthdayTopLimit = parcel.readLong(),
                    heightLowerLimit = parcel.readInt(),
                    heightTopLimit = parcel.readInt(),
                    incomes = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        List(size) { parcel.readInt() }
                    },
                    marriages = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        List(size) { parcel.readInt() }
                    },
                    diplomaList = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        List(size) { parcel.readInt() }
                    },
                    house = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        List(size) { parcel.readInt() }
                    },
                    order = parcel.createStringArrayList(),
                    searchType = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<DemandCondition?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: two longs, two ints, then four nullable int lists, the string list and searchType.
     * createFromParcel depends on this exact sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(birthdayLowerLimit)
        out.writeLong(birthdayTopLimit)
        out.writeInt(heightLowerLimit)
        out.writeInt(heightTopLimit)
        // A null list is written as the single marker 0. A non-null list is written as 1, its
        // size, then its elements, so an empty list stays distinct from null.
        if (incomes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(incomes.size)
            incomes.forEach { out.writeInt(it) }
        }
        if (marriages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(marriages.size)
            marriages.forEach { out.writeInt(it) }
        }
        if (diplomaList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(diplomaList.size)
            diplomaList.forEach { out.writeInt(it) }
        }
        if (house == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(house.size)
            house.forEach { out.writeInt(it) }
        }
        // writeStringList writes a null list in a form that createStringArrayList reads back as
        // null, so order needs no extra marker.
        out.writeStringList(order)
        out.writeInt(searchType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A limit of 0L or -1L gives a null age. Any other value is turned into an age by calculateAge
     * and kept only if isValidAge accepts it, otherwise it is also null.
     */
    fun toDemandInfo() : DemandInfo {
        val minAge = if (birthdayLowerLimit == 0L || birthdayLowerLimit == -1L) {
            null
        } else {
            DemandLabelFormatter.calculateAge(birthdayLowerLimit).takeIf { DemandLabelFormatter.isValidAge(it) }
        }
        val maxAge = if (birthdayTopLimit == 0L || birthdayTopLimit == -1L) {
            null
        } else {
            DemandLabelFormatter.calculateAge(birthdayTopLimit).takeIf { DemandLabelFormatter.isValidAge(it) }
        }
        // Heights and lists pass through unchanged, so -1 sentinels reach DemandInfo. An empty
        // list that went through fromDemandInfo comes back as [-1], not empty. A null order leaves
        // all three flags false.
        return DemandInfo(
            minAge = minAge,
            maxAge = maxAge,
            minHeight = heightLowerLimit,
            maxHeight = heightTopLimit,
            marriageList = marriages,
            diplomaList = diplomaList,
            incomeList = incomes,
            houseList = house,
            registerFirst = order?.contains(home) == true,
            photoFirst = order?.contains(photo) == true,
            newUserFirst = order?.contains(new) == true,
        )
    }
}
