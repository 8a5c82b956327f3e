/*
 * Groups several nullable BannerState and CardState lists with counts, flags, timestamps and a
 * nested visitor summary, all as DataModel types.
 */
package app.response

import app.child.HomeLiveVideo
import app.child.HomePasterV2
import app.db.migration.DataModel
import com.google.gson.JsonElement

/**
 * A plain class, not a data class, so it gets no generated equals, hashCode or copy.
 */
class HomeResponse(
    val todayList: List<BannerState>?,
    val tomorrowList: JsonElement?,
    val lockedList: List<BannerState>?,
    val historyRespList: List<BannerState>?,
    val contactFailList: List<BannerState>?,
    val supremePriorityRespList: List<CardState>?,
    val supremePrioritySeen: Boolean,
    val recommendTime: Long,
    val paster: HomePasterV2?,
    val lockedListTitle: String?,
    val timeDiff: Long,
    val matchMakerLive: HomeLiveVideo?,
    val freeCnt: Int,
    val visitor: HomeVisitorInfo?,
    val hasTrailTag: Boolean,
    val pyqUserRespList: List<BannerState>?,
    val pyqUserCount: Int,
    val supremePlusList: List<CardState>?
) : DataModel {
    data class HomeVisitorInfo(
        val visitCount: Int,
        val totalVisitCount: Int,
        val visitorAvatarList: List<String>?
    ) : DataModel
}
