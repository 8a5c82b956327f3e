/*
 * Fills a tracking-parameter map from a Child card and the call context, then returns the same map
 * for chaining. The second function casts any string-keyed map so the same fill applies to it.
 */
package app.net

import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam

fun MutableMap<String, Any?>.fillTrackParams(child: Child?, param: CallTrackParam?): MutableMap<String, Any?> {
    // With no child, only cardSection can be added.
    if (child != null) {
        put("aboutMyself", (!child.info.isNullOrEmpty()))
        put("TargetID", child.parentId)
        // The recommendation reason is reported only for calls from home that have a non-empty
        // reason; every other case gives "unknown".
        val recReason = if (param?.isFromHome == true && !child.recReason.isNullOrEmpty()) {
            child.recReason
        } else {
            "unknown"
        }
        put("RCMDReason", recReason)
        put("cardID", child.childId)
        // A positive stored age wins; zero or a negative age falls back to parsing the birthday.
        val targetAge = if (child.age > 0) {
            child.age
        } else {
            DataUtils.parseAge(child.birthday)
        }
        put("TargetAge", targetAge)
        // Gender 1 maps to male, and every other value maps to female.
        put("TargetGenderNew", (if (child.gender == 1) "男" else "女"))
        val dataUtils: DataUtils = DataUtils
        put("TargetDiploma", dataUtils.getEducation(child.diploma))
        put("TargetIncome", dataUtils.getSalaryRange(child.income))
        put("TargetHeight", child.height)
        //期望搭档
        val spouseMatch = child.spouseMatch
        // Partner-expectation and city keys are left out entirely when their source is null,
        // rather than written as null.
        if (spouseMatch != null) {
            //期望年龄
            put("matchAge", spouseMatch.matchAge)
            //期望身高
            put("matchHeight", spouseMatch.matchHeight)
            //期望学历
            put("matchDiploma", spouseMatch.matchDiploma)
        }
        val presentCityName = child.presentCityName
        if (presentCityName != null) {
            put("targetCity", presentCityName)
        }
        val secondCityName = child.secondCityName
        if (secondCityName != null) {
            put("targetHometownString", secondCityName)
        }
        // A null cover list counts as 0 photos.
        put("photosNum", (child.userPhotoCover?.size ?: 0))
    }
    val sessionString = param?.cardSessionString
    if (sessionString != null) {
        put("cardSection", sessionString)
    }
    return this
}

/**
 * The same, for callers that pass the map first, maps of non-null values included.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("fillTrackParamsInto")
fun fillTrackParams(map: MutableMap<String, out Any?>, child: Child?, param: CallTrackParam?) {
    (map as MutableMap<String, Any?>).fillTrackParams(child, param)
}
