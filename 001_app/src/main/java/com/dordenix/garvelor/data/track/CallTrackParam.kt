/*
 * Carries, as a Parcelable value, the flags saying where a call or chat action was started, and
 * derives the source codes that callers read from them. The derived fields are computed once, in
 * the constructor, from those flags. Fields marked @IgnoredOnParcel are not written to the parcel,
 * so they are computed again from the flags when the object is rebuilt. When several flags are
 * set, the first matching branch of each when decides, and that order differs between fields.
 */
package com.dordenix.garvelor.data.track

import android.os.Parcelable
import androidx.annotation.Keep
import app.child.DemandMatch
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CallTrackParam(
    val viewFrom: String,
    val isList: Boolean = true,
    val guideSession: String? = null,
    val isFromPhoto: Boolean = false,
    val isFromContact: Boolean = false,
    val isFromSearchDemand: Boolean = false,
    private val demandMatch: DemandMatch? = null,
    val isFromHistory: Boolean = false,
    val isFormThreeMore: Boolean = false,
    val isHomeHistory: Boolean = false,
    val isFromHome: Boolean = false,
    val upgradeViewFrom: String? = null,
    val isFromMessage: Boolean = false,
    val isFromFavoritePage: Boolean = false,
    val isFromBeFavoritePage: Boolean = false,
    val isFromContactPage: Boolean = false,
    val isHomeFirstRecommend: Boolean = false,
    val isFirstRecommendList: Boolean = false,
    val isFromVisit: Boolean = false,
    val isFromVipLabel: Boolean = false,
    val isHomeWantContact: Boolean = false,
    val isWantContactList: Boolean = false,
    val isFromMoment: Boolean = false,
    val isNeedAppendInfo: Boolean = isFromHome,
    val isFromCard: Boolean = false,
    val isFromImPage: Boolean = false,
    val triggerFrom: String? = null,
    val ifTopCard: Boolean = false,
    val isSuperModel: Boolean = false,
    /** A card of the recommend robot's lists (the daily recommendation history). */
    val isRobot: Boolean = false,
    /** The id of one contact check and the chat it opens. */
    val uuid: String? = null,
    /** The id of one call attempt. */
    val chatId: String? = null,
) : Parcelable {

    /**
     * A getter, so it is worked out on every read: home, home history and three-more entries all
     * report "list", and any other entry passes viewFrom through unchanged.
     */
    val chatNowClickViewFrom: String
        get() {
            return if (isFromHome || isHomeHistory || isFormThreeMore) {
                "list"
            } else {
                viewFrom
            }
        }

    @IgnoredOnParcel
    val fixDemandMatch: String? = if (isFromSearchDemand) {
        demandMatch?.toJson()
    } else {
        null
    }

    @IgnoredOnParcel
    val contactFrom: Int = when {
        isFromSearchDemand -> {
            CONTACT_FROM_SEARCH_DEMAND
        }
        isFormThreeMore -> {
            CONTACT_FROM_THREE_MORE
        }
        isHomeHistory || isFromHistory -> {
            CONTACT_FROM_HISTORY
        }
        isHomeFirstRecommend ||isFirstRecommendList -> {
            CONTACT_FROM_SUPREME_TAB
        }
        else -> {
            CONTACT_FROM_DEFAULT
        }
    }

    @IgnoredOnParcel
    val cardSection: Int? = when {
        isHomeHistory -> {
            //计划看人
            7
        }
        isFormThreeMore -> {
            //vip三大权益更多
            2
        }
        isHomeFirstRecommend -> {
            //顶级推荐
            10
        }
        isFirstRecommendList -> {
            //顶级推荐更多
            11
        }
        isHomeWantContact->{
            //想联系推荐
            13
        }
        isWantContactList->{
            //想联系更多
            14
        }
        isFromHome -> {
            1
        }
        isFromSearchDemand -> {
            8
        }
        isFromHistory -> {
            //浏览历史
            3
        }
        isFromVisit -> {
            //访客
            12
        }
        isFromMoment -> {
            //动态
            20
        }
        else -> {
            null
        }
    }

    @IgnoredOnParcel
    val cardSessionString: String? = when {
        isHomeHistory -> {
            //计划看人
            "selectedSeenPeople"
        }
        isFormThreeMore -> {
            //vip三大权益更多
            "vipBlock"
        }
        isHomeWantContact -> {
            //想联系推荐
            "wantContact"
        }
        isWantContactList -> {
            //想联系更多
            "wantContactList"
        }
        isFromHome -> {
            "normal"
        }
        isFromSearchDemand -> {
            "preciseScreening"
        }
        isFromHistory -> {
            //浏览历史
            "review"
        }
        isHomeFirstRecommend -> {
            //顶级推荐
            "priorityRCMD"
        }
        isFirstRecommendList -> {
            //顶级推荐更多
            "priorityRCMDAll"
        }
        isFromVisit -> {
            //访客
            "visitor"
        }
        isFromMoment -> {
            //动态
            "moments"
        }
        else -> {
            null
        }
    }

    /**
     * Since isList defaults to true, the result is "list" unless a caller passes false.
     */
    fun chatOperatePage(): String = if (isList) "list" else "cardDetail"

    /**
     * These are the codes that contactFrom can return.
     */
    companion object {
        const val CONTACT_FROM_DEFAULT = 1
        const val CONTACT_FROM_SEARCH_DEMAND = 2
        const val CONTACT_FROM_THREE_MORE = 4
        const val CONTACT_FROM_HISTORY = 5
        const val CONTACT_FROM_SUPREME_TAB = 7
    }
}
