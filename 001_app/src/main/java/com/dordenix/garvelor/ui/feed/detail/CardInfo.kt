package com.dordenix.garvelor.ui.feed.detail

import com.dordenix.garvelor.data.track.CallTrackParam

object CardInfo {
    /**
     * One child of a message-page list (visitors, favorites, contacts, be-favorited), linked to
     * its neighbours. isLast marks the node the server said has no next child.
     */
    data class ChildNode(
        val position: Int,
        val total: Int,
        val childId: Long,
        val userId: Long,
        val prevChildId: Long?,
        val previous: ChildNode?,
        val track: CallTrackParam,
        val isLast: Boolean = false,
    ) : ChildDetailEntryPoint {
        var next: ChildNode? = null

        override fun getBuilder(): ChildDetailOutViewModel.ChildDetailUiState.ChildDetailFlags =
            ChildDetailOutViewModel.ChildDetailUiState.ChildDetailFlags(
                "",
                total,
                position,
                previous != null,
                !isLast,
                true,
                null,
            )
    }
}
