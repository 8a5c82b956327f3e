/*
 * Holds one entry of a child detail list as a node linked to its neighbours through nextChild and
 * lastChild, and turns itself into ChildDetailFlags for the UI state. equals, hashCode and
 * toString are written by hand. They reach a neighbour only through its child or title and never
 * follow the neighbour's own links, so comparing or printing two linked entries does not bounce
 * between them. nextChild is a var, so it can be set after the following entry has been built.
 */
package com.dordenix.garvelor.ui.feed.detail

import app.child.Child
import app.child.ChildAppend
import app.db.migration.CallPriority
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutViewModel.ChildDetailUiState

class HomeChildDetailUI(
    val title: String,
    val index: Int,
    val totalCount: Int,
    val child: Child,
    var nextChild: HomeChildDetailUI?,
    val lastChild: HomeChildDetailUI?,
    val userRight: CallPriority?,
    val canContact: Boolean,
    val callTrackParam: CallTrackParam,
    val indexInResponse: Int?,//在推荐结果中的索引
    val recommendTime: Long?,//列表推荐时间
    val recallInfo: ChildAppend.HomeRecallAppend?,
) : ChildDetailEntryPoint {
    /**
     * Flags are built in the order title, totalCount, index, then whether a previous entry and a
     * next entry exist. userRight is passed only when contact is not allowed: canContact true
     * gives a null right, while canContact false with a userRight of X passes X.
     */
    override fun getBuilder(): ChildDetailUiState.ChildDetailFlags {
        return ChildDetailUiState.ChildDetailFlags(
            title,
            totalCount,
            index,
            lastChild != null,
            nextChild != null,
            canContact,
            if (canContact) null else userRight,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeChildDetailUI) return false

        if (title != other.title) return false
        if (index != other.index) return false
        if (totalCount != other.totalCount) return false
        if (child != other.child) return false
        // Neighbours are compared by their child only, so two entries are equal only if their
        // linked entries hold equal children.
        if (nextChild?.child != other.nextChild?.child) return false
        if (lastChild?.child != other.lastChild?.child) return false
        if (userRight != other.userRight) return false
        if (canContact != other.canContact) return false
        if (callTrackParam != other.callTrackParam) return false
        if (indexInResponse != other.indexInResponse) return false
        if (recommendTime != other.recommendTime) return false
        if (recallInfo != other.recallInfo) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, with neighbours hashed through their child, so
     * equal entries get equal hashes. A null neighbour, right or optional value contributes 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + index
        result = 31 * result + totalCount
        result = 31 * result + child.hashCode()
        // Because nextChild is a var, reassigning it changes this hash. Reassign it only while the
        // entry is not held as a key in a hashed collection.
        result = 31 * result + (nextChild?.child?.hashCode() ?: 0)
        result = 31 * result + (lastChild?.child?.hashCode() ?: 0)
        result = 31 * result + (userRight?.hashCode() ?: 0)
        result = 31 * result + canContact.hashCode()
        result = 31 * result + callTrackParam.hashCode()
        result = 31 * result + (indexInResponse ?: 0)
        result = 31 * result + (recommendTime?.hashCode() ?: 0)
        result = 31 * result + (recallInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Neighbours are printed by title only, which keeps the string short and avoids walking
        // the linked chain.
        return "HomeChildDetailUI(title=$title, index=$index, totalCount=$totalCount, child=$child, nextChild=${nextChild?.title}, lastChild=${lastChild?.title}, userRight=$userRight, canContact=$canContact, callTrackParam=$callTrackParam, indexInResponse=$indexInResponse, recommendTime=$recommendTime, recallInfo=$recallInfo)"
    }
}
