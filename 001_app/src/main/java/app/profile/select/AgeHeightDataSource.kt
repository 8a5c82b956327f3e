/*
 * Builds the flat row lists for the age and height pickers, where each group is a header row
 * followed by its value rows. Every value row gets a corner flag from getRoundType, which depends
 * on the group's size and the row's position in that group.
 */
package app.profile.select

import app.clock.TimeSource
import app.time.DateUtils

object AgeHeightDataSource {

    fun buildAgeOptions(type: Int): ArrayList<AgeAndHeightSelectData> {
        // The year is held at 2024 or later, so the latest birth year is at least 2002 and the
        // range starting at 1970 below is never empty.
        val currentYear = DateUtils.now(TimeSource.Default).year
            .coerceAtLeast(2024)

        // 最晚可选的出生年份：type 为 1 时往前推 22 年，否则 20 年
        val maxAge = currentYear - if (type == 1) 22 else 20

        // 按十年分组，年份较大的分组排在前面
        val ageSegments = (1970..maxAge step 10).map { segmentStart ->
            (segmentStart..(segmentStart + 9).coerceAtMost(maxAge)).toList()
        }.reversed()

        val dataSet = ArrayList<AgeAndHeightSelectData>()
        ageSegments.forEach { segment ->
            val start = segment.firstOrNull() ?: 0
            // Takes the decade digit of the group's first year, so 2000 gives "00后" and 1970 gives
            // "70后".
            val headerText = "${(start % 100) / 10}0后"
            dataSet.add(
                AgeAndHeightSelectData(
                    type = 1,
                    title = headerText
                )
            )

            segment.forEachIndexed { index, age ->
                dataSet.add(
                    AgeAndHeightSelectData(
                        type = 0,
                        number = age,
                        roundType = getRoundType(segment.size, index)
                    )
                )
            }
        }

        return dataSet
    }

    fun buildHeightOptions(): ArrayList<AgeAndHeightSelectData> {
        // Builds five full groups from 150 to 199, each of size 10, so getRoundType only ever
        // takes its last path here.
        val ageSegments = (150..190 step 10).map { segmentStart ->
            (segmentStart..segmentStart + 9).toList()
        }

        val dataSet = ArrayList<AgeAndHeightSelectData>()
        ageSegments.forEach { segment ->
            dataSet.add(
                AgeAndHeightSelectData(
                    type = 1,
                    title = "${segment.first()}+"
                )
            )

            segment.forEachIndexed { index, height ->
                dataSet.add(
                    AgeAndHeightSelectData(
                        type = 0,
                        number = height,
                        roundType = getRoundType(segment.size, index)
                    )
                )
            }
        }

        return dataSet
    }

    // 返回按位组合的圆角标记
    fun getRoundType(sectionSize: Int, index: Int): Int {
        // 4369 equals 257 or 4112, the start and end flags combined.
        if (sectionSize == 1) return 4369

        if (sectionSize <= 5) {
            return when (index) {
                0 -> 257
                sectionSize - 1 -> 4112
                else -> 0
            }
        }

        val defaultLevel2 = when (index) {
            0 -> 1
            4 -> 16
            5 -> 256
            9 -> 4096
            else -> 0
        }

        if (sectionSize != 10) {
            if (index == 4) return 4112
            // For example, with six rows index 4 gets 4112 and index 5 gets 256 or 0x1000, which
            // is 4352.
            if (index == sectionSize - 1) return defaultLevel2 or 0x1000
        }
        return defaultLevel2
    }
}
