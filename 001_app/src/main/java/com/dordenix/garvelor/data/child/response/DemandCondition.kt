/*
 * Holds a parcelable set of partner-search limits (birthday timestamps, height, income keys,
 * marriage, diploma and house lists, order tags) and converts it into a DemandInfo. toDemandInfo
 * turns birthdays into ages with AgeCalculator, looks income keys up in DemandFormatters' income
 * table and turns order tags into flags.
 */
package com.dordenix.garvelor.data.child.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.dordenix.garvelor.ui.feed.search.DemandInfo

import fg.AgeCalculator
import fg.DemandFormatters

import app.db.migration.DataModel as ModelMarker

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DemandCondition(
    val birthdayLowerLimit: Long,// > 0 是时间戳
    val birthdayTopLimit: Long,
    val heightLowerLimit: Int,
    val heightTopLimit: Int,
    val incomeLowerLimit: Int,
    val incomeTopLimit: Int,
    val marriages: List<Int>?,
    val diplomaList: List<Int>?,
    val house: List<Int>?,
    val order: List<String>?
) : ModelMarker, Parcelable {

    /**
     * These are the tags that toDemandInfo looks for in order to set hasAddress, hasPhoto and
     * fresh.
     */
    companion object {
        const val home = "home"
        const val photo = "photo"
        const val new = "new"
    }

    fun toDemandInfo(): DemandInfo {
        // 0 和 -1 不换算年龄，超出 18..60 的年龄也视为无
        val demandInfoLowerAge = if (birthdayLowerLimit != 0L && birthdayLowerLimit != -1L) {
            AgeCalculator.calculator.ageOf(birthdayLowerLimit).takeIf {
                it in 18 until 61
            }
        } else {
            null
        }
        // Each bound is checked on its own, so one age can be null while the other is set.
        val demandInfoTopAge = if (birthdayTopLimit != 0L && birthdayTopLimit != -1L) {
            AgeCalculator.calculator.ageOf(birthdayTopLimit).takeIf {
                it in 18 until 61
            }
        } else {
            null
        }

        // An income key missing from incomeValues becomes -1. A null order list sets all three
        // flags to false.
        return DemandInfo(
            lowerLimitAge = demandInfoLowerAge,
            topLimitAge = demandInfoTopAge,
            lowerLimitHeight = heightLowerLimit,
            topLimitHeight = heightTopLimit,
            lowerLimitIncome = DemandFormatters.TEXT_FORMATS.incomeValues[incomeLowerLimit] ?: -1,
            topLimitIncome = DemandFormatters.TEXT_FORMATS.incomeValues[incomeTopLimit] ?: -1,
            marriages = marriages?.toIntArray(),
            degrees = diplomaList,
            hasHouse = house,
            hasAddress = order?.contains(home) == true,
            hasPhoto = order?.contains(photo) == true,
            fresh = order?.contains(new) == true
        )
    }
}
